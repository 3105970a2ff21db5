// Stand-in for androidx.core's LocaleListCompat (an AAR): a list of locales made from language tags.
package androidx.core.os

import android.os.LocaleList

class LocaleListCompat(@JvmField val list: LocaleList) {
    companion object {
        @JvmStatic fun forLanguageTags(tags: String) = LocaleListCompat(LocaleList.forLanguageTags(tags))
    }
}
