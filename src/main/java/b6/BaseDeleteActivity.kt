package b6

import i.m_2

/** The delete-account screen's base; contentLayoutId 0: the screen sets its content itself. */
abstract class BaseDeleteActivity(contentLayoutId: Int) : m_2()
