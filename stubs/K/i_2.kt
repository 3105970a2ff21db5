// Stand-in for androidx.core's LocaleListCompat (an AAR): a list of locales made from language tags.
package K

import android.os.LocaleList

class i_2(@JvmField val list: LocaleList) {
    companion object {
        @JvmStatic fun a(tags: String) = i_2(LocaleList.forLanguageTags(tags))
    }
}
