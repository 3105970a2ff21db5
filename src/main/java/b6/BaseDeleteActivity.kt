package b6

import androidx.appcompat.app.AppCompatActivity

/** The delete-account screen's base; contentLayoutId 0: the screen sets its content itself. */
abstract class BaseDeleteActivity(contentLayoutId: Int) : AppCompatActivity()
