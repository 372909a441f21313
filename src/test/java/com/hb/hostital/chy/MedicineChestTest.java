/*
 * Opens the family medicine chest screen and checks its title. For each of its three tabs, it
 * reads the intent behind the tab spec and builds that screen from it, and the last screen built
 * checks that the drug type field opens the type list.
 */
package com.hb.hostital.chy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.ui.medic.AddDrugActivity;
import com.hb.hostital.chy.ui.medic.DrugTypeListActivity;
import com.hb.hostital.chy.ui.medic.FindDrugActivity;
import com.hb.hostital.chy.ui.medic.MedicineChestActivity;
import com.hb.hostital.chy.ui.medic.RemindDrugActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MedicineChestTest {

	@Test
	public void opensWithThreeTabsAndEachTabsScreen() {
		MedicineChestActivity chest = Robolectric.buildActivity(MedicineChestActivity.class).setup().get();
		assertEquals("家庭药箱", ((TextView) chest.findViewById(R.id.header_title)).getText().toString());
		ShadowTabHost tabs = shadowOf(chest.getTabHost());
		// getSpecByTag looks tabs up by these exact tags, and tags pair with screens by index.
		String[] tags = { "到期药品提醒", "分类找药", "新增药品" };
		Class<?>[] screens = { RemindDrugActivity.class, FindDrugActivity.class, AddDrugActivity.class };
		Activity screen = null;
		for (int i = 0; i < tags.length; i++) {
			Intent intent = shadowOf(tabs.getSpecByTag(tags[i])).getContentAsIntent();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// asSubclass fails fast if a listed screen is not an Activity, and after the loop
			// screen holds the last one, AddDrugActivity.
			screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
		}
		screen.findViewById(R.id.drug_type_spin).performClick();
		assertEquals(DrugTypeListActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
