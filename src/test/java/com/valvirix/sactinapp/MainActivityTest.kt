/*
 * Robolectric tests of the home screen. Its two buttons must start the staff attendance and bus
 * notification screens, and each view binding must inflate its layout without a missing view.
 */
package com.valvirix.sactinapp

import android.view.LayoutInflater
import android.widget.Button
import com.valvirix.sactinapp.databinding.ActivityChatBinding
import com.valvirix.sactinapp.databinding.ActivityStaffAttendenceBinding
import com.valvirix.sactinapp.databinding.DialogBusMessageBinding
import com.valvirix.sactinapp.databinding.FragmentChatsListingBinding
import com.valvirix.sactinapp.databinding.ItemBudnottBinding
import com.valvirix.sactinapp.databinding.ItemStaffAttendanceBinding
import com.valvirix.sactinapp.ui.NewStaffsAttendence.StaffAttendenceActivity
import com.valvirix.sactinapp.ui.teacher.Tracked.MakenottificationnActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun homeScreenOpensStaffAttendanceAndBusNotification() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<Button>(R.id.buttonStaffAttendance).performClick()
        // nextStartedActivity removes the intent it returns, so the second check sees only the bus
        // notification intent.
        assertEquals(StaffAttendenceActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.findViewById<Button>(R.id.buttonBusNotification).performClick()
        assertEquals(MakenottificationnActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        // Inflating through an activity applies its theme to the views.
        val inflater = LayoutInflater.from(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // Each inflate calls bind, which throws when a required view id is absent, so the test
        // passes only if every layout has all its ids.
        ActivityStaffAttendenceBinding.inflate(inflater)
        ItemStaffAttendanceBinding.inflate(inflater)
        ItemBudnottBinding.inflate(inflater)
        DialogBusMessageBinding.inflate(inflater)
        ActivityChatBinding.inflate(inflater)
        FragmentChatsListingBinding.inflate(inflater)
    }
}
