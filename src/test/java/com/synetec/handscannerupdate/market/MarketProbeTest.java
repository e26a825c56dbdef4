package com.synetec.handscannerupdate.market;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.fragment.app.FragmentTabHost;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscannerupdate.first.UpdateMainActivity;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketProbeTest {
    @Rule
    public AppRun app = new AppRun();

    @Test
    public void probe() {
        app.logIn();
        UpdateMainActivity main = AppRun.start(UpdateMainActivity.class, new Intent());
        FragmentTabHost host = main.findViewById(android.R.id.tabhost);
        host.setCurrentTabByTag("销售");
        AppRun.waitUntil(() -> main.findViewById(R.id.rl_sale_package) != null);
        main.findViewById(R.id.rl_sale_package).performClick();
        Intent next = AppRun.nextStarted(main);
        System.out.println("NEXT " + next);
    }
}
