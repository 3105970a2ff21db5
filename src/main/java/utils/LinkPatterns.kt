package utils

import java.util.regex.Pattern

/** The app links' prefixes: splitting a link at one gives the target after it. */
object LinkPatterns {
    val REFERRAL_URL = link("referralurl")
    val SHARE = link("share")
    val OPEN_URL = link("openurl")
    val OPEN_URL_2 = link("openurl2")
    val OPEN_URL_EXTERNALLY = link("openurlexternally")
}

private fun link(path: String): Pattern = Pattern.compile("recipes\\.example/$path/")
