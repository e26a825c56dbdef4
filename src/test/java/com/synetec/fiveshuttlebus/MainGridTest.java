package com.synetec.fiveshuttlebus;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.synetec.fiveshuttlebus.cusself.activity.CusSelfActivity;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainGridTest {
    @Rule
    public AppRun app = new AppRun();

    @Test
    public void moreAddsAnEntryThatOpensItsScreen() {
        Intent next = app.openFromGrid("自提任务");
        assertEquals(CusSelfActivity.class.getName(), next.getComponent().getClassName());
    }
}
