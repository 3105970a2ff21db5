// Stand-in for Material Components' MaterialAlertDialogBuilder (an AAR): the platform's alert dialog builder.
package com.google.android.material.dialog

import android.app.AlertDialog
import android.content.Context

class MaterialAlertDialogBuilder(context: Context) : AlertDialog.Builder(context)
