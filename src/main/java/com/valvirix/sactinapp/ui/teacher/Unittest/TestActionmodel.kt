package com.valvirix.sactinapp.ui.teacher.Unittest

/** The server's answer to an action: its message. */
class TestActionmodel(val message: String = "")
