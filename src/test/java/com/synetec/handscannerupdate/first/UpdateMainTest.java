package com.synetec.handscannerupdate.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscannerupdate.warehouse.AddInventoryActivity;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateMainTest {
    @Rule
    public AppRun app = new AppRun();

    private UpdateMainActivity home() {
        app.logIn();
        return AppRun.start(UpdateMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), UpdateMainActivity.class));
    }

    private static Intent tap(UpdateMainActivity home, String label) {
        GridView grid = home.findViewById(R.id.my_gridview);
        AppRun.waitUntil(() -> grid.getAdapter().getCount() > 2);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (AppRun.shows(cell, label)) {
                grid.performItemClick(cell, i, i);
                return AppRun.nextStarted(home);
            }
        }
        throw new AssertionError("no tile " + label);
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        UpdateMainActivity home = home();
        Intent next = tap(home, "快速盘点");
        assertEquals(AddInventoryActivity.class.getName(), next.getComponent().getClassName());
        AppRun.start(AddInventoryActivity.class, next);
    }
}
