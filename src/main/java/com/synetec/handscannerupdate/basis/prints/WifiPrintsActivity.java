/*
 * Shows the products passed in the "data" extra, one line each with code, name and ×printNumber,
 * under the title WIFI打印; the back button finishes the activity.
 */
package com.synetec.handscannerupdate.basis.prints;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.model.Produce;
import com.synetec.handscanner.ui.BaseActivity;

import java.util.ArrayList;

/**
 * WIFI 打印：显示要打印的商品（extra "data"，ArrayList<Produce>；"TYPE_PRINT" 打印类型）
 */
public class WifiPrintsActivity extends BaseActivity {

    RelativeLayout rl_back;
    TextView title;
    ListView listView;
    ArrayList<Produce> data;

    /**
     * The suppression covers the unchecked cast of the "data" extra to ArrayList<Produce>.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_wifi_prints);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        title = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.listView);
        title.setText("WIFI打印");
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be a serialized ArrayList<Produce>; if it is missing the result is null,
        // and the loop condition then yields an empty list.
        data = (ArrayList<Produce>) getIntent().getSerializableExtra("data");
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; data != null && i < data.size(); i++) {
            // Example: code "A1", name "Bolt" and printNumber 3 show as "A1  Bolt  ×3".
            rows.add(data.get(i).code + "  " + data.get(i).name + "  ×" + data.get(i).printNumber);
        }
        // The adapter gets a separate list of strings, so later changes to data do not show until
        // the adapter is rebuilt.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
