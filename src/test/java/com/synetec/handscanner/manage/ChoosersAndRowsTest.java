/*
 * Builds choosers and list rows directly, hosted by activities set up with Robolectric.
 * SelectPicPopupWindow04 picks a mode by its first int. Mode 0 shows one field of each map row:
 * with 4 the code, with 5 the username. Modes 1 to 3 show fixed or given item lists, and -888
 * shows selected people who can be removed. Picks report a position or a list through the callback
 * passed in. The row adapters are checked for the text they show and for what a click does on
 * their screen.
 */
package com.synetec.handscanner.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.delivernew.modle.AddCommunicationBean;
import com.synetec.fiveshuttlebus.delivernew.mvp.DeliverNewCallback;
import com.synetec.handscanner.manage.adapt.FlowDirectAdapt;
import com.synetec.handscanner.manage.adapt.FullReduceAdapt;
import com.synetec.handscanner.manage.adapt.GroupTimeLimitAdapt;
import com.synetec.handscanner.manage.adapt.MainBusinessChoiceAdapt;
import com.synetec.handscanner.manage.ui.FullReduceActivity;
import com.synetec.handscanner.manage.ui.GroupTimeLimitActivity;
import com.synetec.handscanner.manage.ui.MainBusinessChoiceActivity;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow04;
import com.synetec.handscanner.model.CloudPurchaseBrand;
import com.synetec.handscanner.model.FullReduceAndPromite;
import com.synetec.handscanner.model.GetTopupFees;
import com.synetec.handscanner.model.SecondKillAndGroupBuy;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChoosersAndRowsTest {
    @Rule
    public AppRun app = new AppRun();

    /**
     * Every mode puts its items in the same listView, so one helper reads them all.
     */
    private static ListAdapter rows(SelectPicPopupWindow04 popup) {
        return ((ListView) popup.getContentView().findViewById(R.id.listView)).getAdapter();
    }

    /**
     * code and username are the keys the popup reads from each map row.
     */
    private static Map<String, Object> row(String code, String username) {
        Map<String, Object> row = new HashMap<>();
        row.put("code", code);
        row.put("username", username);
        return row;
    }

    @Test
    public void bottomChooserShowsEachFormsRowsAndReportsThePick() {
        FullReduceActivity host = Robolectric.setupActivity(FullReduceActivity.class);
        List<Integer> picked = new ArrayList<>();
        PopupSelectPositionResult pick = picked::add;
        List<Map<String, Object>> batch = Arrays.asList(row("B-01", "李四"), row("B-02", "王五"));

        // With 4, row 1 shows B-02, the code of the second map.
        SelectPicPopupWindow04 codes = new SelectPicPopupWindow04(host, 0, 4, batch, pick);
        assertEquals("B-02", rows(codes).getItem(1));
        // The popup is shown first so that isShowing being false afterwards proves the click
        // dismissed it.
        codes.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        ListView list = codes.getContentView().findViewById(R.id.listView);
        // Clicking position 1 hands 1 to the callback.
        list.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList(1), picked);
        assertFalse(codes.isShowing());

        // The same rows built with 5 show the username of the second map instead.
        assertEquals("王五", rows(new SelectPicPopupWindow04(host, 0, 5, batch, pick)).getItem(1));
        assertEquals("全部", rows(new SelectPicPopupWindow04(host, 1, pick)).getItem(1));
        assertEquals("手机相册选择", rows(new SelectPicPopupWindow04(host, 2, pick)).getItem(1));
        // Mode 3 shows the objects it is given, in their order.
        assertEquals("乙", rows(new SelectPicPopupWindow04(host, 3, Arrays.<Object>asList("甲", "乙"), pick)).getItem(1));
    }

    @Test
    public void selectedPeopleCanBeRemovedBeforeConfirming() {
        FullReduceActivity host = Robolectric.setupActivity(FullReduceActivity.class);
        List<AddCommunicationBean> people = new ArrayList<>();
        for (String name : new String[]{"李四", "王五"}) {
            AddCommunicationBean person = new AddCommunicationBean();
            person.username = name;
            people.add(person);
        }
        List<List<AddCommunicationBean>> confirmed = new ArrayList<>();
        // -888 selects the people mode, which takes an IGetBottomSelectData callback instead of a
        // position callback.
        SelectPicPopupWindow04 popup = new SelectPicPopupWindow04(host, -888, people,
                new DeliverNewCallback.IGetBottomSelectData() {
                    @Override
                    public void sucess(List<AddCommunicationBean> list) {
                        confirmed.add(list);
                    }

                    @Override
                    public void failue() {
                    }
                });
        View view = popup.getContentView();
        // The header counts the people still selected: two at the start.
        assertEquals("已选择：2人", ((TextView) view.findViewById(R.id.tv_select)).getText().toString());
        ListView list = view.findViewById(R.id.listView);
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(AppRun.shows(first, "李四"));
        // Removing row 0 drops that person from the list the popup holds, and the header count
        // falls to one.
        first.findViewById(R.id.tv_remove).performClick();
        assertEquals("已选择：1人", ((TextView) view.findViewById(R.id.tv_select)).getText().toString());
        // tv_ok hands over the remaining list, here just the second person added.
        view.findViewById(R.id.tv_ok).performClick();
        assertEquals("王五", confirmed.get(0).get(0).username);
        assertEquals(1, confirmed.get(0).size());
    }

    @Test
    public void promotionAndBrandRowsShowTheirDataAndActOnTheirScreen() {
        FullReduceActivity reduce = Robolectric.setupActivity(FullReduceActivity.class);
        FullReduceAndPromite promo = new FullReduceAndPromite();
        promo.id = "7";
        promo.name = "满100减10";
        // A state of 1 makes the row offer 下架, and clicking ly_shelves toasts 已下架.
        promo.state = "1";
        FullReduceAdapt reduceRows = new FullReduceAdapt(reduce, Arrays.asList(promo));
        View row = reduceRows.getView(0, null, null);
        assertTrue(AppRun.shows(row, "满100减10"));
        assertTrue(AppRun.shows(row, "下架"));
        row.findViewById(R.id.ly_shelves).performClick();
        assertEquals("已下架", ShadowToast.getTextOfLatestToast());

        SecondKillAndGroupBuy deal = new SecondKillAndGroupBuy();
        deal.prodname = "机油滤清器";
        // A state of 0 gives the opposite action, 上架.
        deal.state = "0";
        View dealRow = new GroupTimeLimitAdapt(Robolectric.setupActivity(GroupTimeLimitActivity.class),
                Arrays.asList(deal)).getView(0, null, null);
        assertTrue(AppRun.shows(dealRow, "机油滤清器"));
        assertTrue(AppRun.shows(dealRow, "上架"));

        GetTopupFees fee = new GetTopupFees();
        fee.callTime = "30";
        fee.price = "5.00";
        // callTime 30 is shown with a minutes suffix, as 30分钟.
        assertTrue(AppRun.shows(new FlowDirectAdapt(reduce, Arrays.asList(fee)).getView(0, null, null), "30分钟"));

        MainBusinessChoiceActivity choice = Robolectric.setupActivity(MainBusinessChoiceActivity.class);
        CloudPurchaseBrand brand = new CloudPurchaseBrand();
        brand.name = "潍柴";
        // In this row, type 1 is shown as the category 发动机.
        brand.type = 1;
        View brandRow = new MainBusinessChoiceAdapt(choice, Arrays.asList(brand), 1).getView(0, null, null);
        assertTrue(AppRun.shows(brandRow, "发动机"));
        brandRow.findViewById(R.id.rl_click).performClick();
        // Clicking the row stores the brand in the screen's saveData, which then holds exactly
        // that one brand.
        assertEquals(Arrays.asList(brand), choice.saveData);
    }
}
