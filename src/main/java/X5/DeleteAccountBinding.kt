package X5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dev.ai.generator.art.R

/** The views of activity_delete_account. */
class DeleteAccountBinding private constructor(@JvmField val root: View) {
    @JvmField val backButton = root.findViewById<View>(R.id.delete_back_button)
    @JvmField val deleteButton = root.findViewById<View>(R.id.delete_button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DeleteAccountBinding {
            val root = inflater.inflate(R.layout.activity_delete_account, parent, false)
            if (attach) parent!!.addView(root)
            return DeleteAccountBinding(root)
        }
    }
}
