package com.valvirix.sactinapp.Common

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object SMSUtils {

    /** Rewrites date from the pattern from to the pattern to; a date that doesn't parse gives "". */
    fun changeDateFormat(from: String, to: String, date: String): String {
        return try {
            SimpleDateFormat(to, Locale.getDefault())
                .format(SimpleDateFormat(from, Locale.getDefault()).parse(date)!!)
        } catch (e: ParseException) {
            ""
        }
    }
}
