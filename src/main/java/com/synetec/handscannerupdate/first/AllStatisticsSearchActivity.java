/*
 * Shows a form of search criteria chosen by the "pag" extra and returns the filled ones when
 * confirmed. onCreate calls initRows, which adds rows through addRow. addRow builds each row's
 * widgets into lr_rows and appends the Row to rows, so a row's index is its on-screen order, its
 * picker request code offset and its key in the result. Picker rows open the history search and
 * take in the picked record in onActivityResult. getSearchMap turns the non-empty rows into
 * SaveSearchModel entries, and subclasses may override initRows and getResultIntent.
 */
package com.synetec.handscannerupdate.first;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.mymodle.LiShiSearchHistoryModle;
import com.synetec.handscannerupdate.warehouse.model.SaveSearchModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索条件页：按 pag 显示条件，确定后把填了的条件以 Map<Integer, SaveSearchModel>（"map"）返回。
 * 条件类型：TEXT 文本，PICK 从历史搜索（data_source）选，DATE 日期区间，RANGE 数量区间
 */
public class AllStatisticsSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Row kinds local to this form. The dynamic subclass maps the server's control types onto
     * these values, so they are not the server's numbers.
     */
    protected static final int TEXT = 0, PICK = 1, DATE = 2, RANGE = 3;

    /**
     * 一个条件：tag 即 SaveSearchModel.pag
     */
    protected static class Row {
        /**
         * tag becomes SaveSearchModel.pag. dataSource is only read by PICK rows, as the
         * data_source for the history search.
         */
        String tag, label, dataSource;
        int type;
        /**
         * addRow always creates first; second exists only for DATE and RANGE rows and stays null
         * otherwise.
         */
        EditText first, second;
        /**
         * Id of the record picked for a PICK row. It is null until something is picked and again
         * after a reset.
         */
        String keyStr;

        Row(String tag, String label, int type, String dataSource) {
            this.tag = tag;
            this.label = label;
            this.type = type;
            this.dataSource = dataSource;
        }
    }

    /**
     * Order matters: an element's index is both its request code offset and its key in the result
     * map.
     */
    protected List<Row> rows = new ArrayList<>();
    LinearLayout lr_rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_search_form);
        ((TextView) findViewById(R.id.title)).setText("搜索");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_reset).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        lr_rows = (LinearLayout) findViewById(R.id.lr_rows);
        // initRows runs only after lr_rows is assigned, because addRow adds views to it.
        initRows(getIntent().getStringExtra("pag"));
    }

    /**
     * Every pag starts with a document number row and ends with a billing date range; only the
     * rows in between differ. A null or unknown pag takes the last branch.
     */
    protected void initRows(String pag) {
        addRow(new Row("doc", "单号", TEXT, null));
        if ("12_1".equals(pag)) {//仓库作业
            addRow(new Row("sourceunit", "往来单位", TEXT, null));
            addRow(new Row("store", "仓库", PICK, "store"));
            addRow(new Row("employ", "经办人", PICK, "staff"));
            addRow(new Row("prioritylist", "优先级", PICK, "prioritylist"));
            addRow(new Row("settlementmethod", "结算方式", PICK, "settlementmethod"));
            addRow(new Row("deliverymode", "配送方式", PICK, "deliverymode"));
        } else if ("11_7".equals(pag)) {//物流发运
            addRow(new Row("customer", "客户", PICK, "customer"));
            addRow(new Row("employ", "发货员", PICK, "staff"));
            addRow(new Row("numberlogistics", "物流单号", TEXT, null));
            addRow(new Row("logisticscompany", "物流公司", PICK, "freight_company"));
            addRow(new Row("link_man", "收货人", PICK, "link_man"));
        } else {
            addRow(new Row("customer", "往来单位", PICK, "customer"));
            addRow(new Row("employ", "经办人", PICK, "staff"));
        }
        addRow(new Row("billingdate", "开单日期", DATE, null));
    }

    /**
     * Builds one horizontal line of label plus inputs, then records the row. The row must be
     * appended before the next addRow call, or request codes would repeat.
     */
    protected void addRow(final Row row) {
        LinearLayout line = new LinearLayout(this);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setPadding(24, 12, 24, 12);
        TextView label = new TextView(this);
        label.setText(row.label);
        line.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.first = new EditText(this);
        line.addView(row.first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
        if (row.type == DATE || row.type == RANGE) {
            row.first.setHint(row.type == DATE ? "开始 yyyy-MM-dd" : "最小");
            row.second = new EditText(this);
            row.second.setHint(row.type == DATE ? "结束 yyyy-MM-dd" : "最大");
            if (row.type == RANGE) {
                // Range inputs accept decimal numbers only; date inputs stay free text, with the
                // expected format shown as a hint.
                row.first.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                row.second.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            line.addView(row.second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
        } else if (row.type == PICK) {
            // Not focusable, so a tap opens the picker instead of the keyboard. The text is only
            // filled from the picked record.
            row.first.setFocusable(false);
            row.first.setHint("请选择");
            // Read before the row is appended, so it equals 1000 plus this row's future index.
            // Example: the third row added gets 1002, which onActivityResult maps back to index 2.
            final int requestCode = 1000 + rows.size();
            row.first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllStatisticsSearchActivity.this, AllSearchHistoryActivity.class);
                    intent.putExtra("data_source", row.dataSource);
                    startActivityForResult(intent, requestCode);
                }
            });
        }
        rows.add(row);
        lr_rows.addView(line);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reverses the request code offset. Codes outside 1000 to 1000 plus the row count minus
        // one are ignored.
        int index = requestCode - 1000;
        if (resultCode == RESULT_OK && data != null && index >= 0 && index < rows.size()) {
            LiShiSearchHistoryModle modle = (LiShiSearchHistoryModle) data.getSerializableExtra("historyModle");
            if (modle != null) {
                // The id goes to keyStr for the query, while the name is only shown in the field.
                rows.get(index).keyStr = modle.getId();
                rows.get(index).first.setText(modle.getName());
            }
        }
    }

    /**
     * 填了的条件，键为条件的序号
     */
    protected HashMap<Integer, SaveSearchModel> getSearchMap() {
        // A row is skipped when both of its inputs are empty after trimming. Keys are row indexes,
        // so skipped rows leave gaps: filling rows 0 and 3 gives keys 0 and 3.
        HashMap<Integer, SaveSearchModel> map = new HashMap<>();
        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            String first = row.first.getText().toString().trim();
            String second = row.second == null ? "" : row.second.getText().toString().trim();
            // A range or date row with only one side filled is kept, and the empty side is sent as
            // an empty string.
            if (StringUtil.isEmpty(first) && StringUtil.isEmpty(second)) {
                continue;
            }
            SaveSearchModel model = new SaveSearchModel();
            model.pag = row.tag;
            if (row.type == DATE) {
                model.startimeStr = first;
                model.endtimeStr = second;
            } else if (row.type == RANGE) {
                model.startJianQu = first;
                model.endJianQu = second;
            } else {
                model.nameStr = first;
                // TEXT rows send the typed text as both name and key; PICK rows send the picked id
                // as the key.
                model.keyStr = row.type == PICK ? row.keyStr : first;
            }
            map.put(i, model);
        }
        return map;
    }

    protected Intent getResultIntent() {
        // The cast only selects the Serializable putExtra overload, since HashMap is Serializable.
        return new Intent().putExtra("map", (Serializable) getSearchMap());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.tv_reset) {
            // Reset also clears picked ids, so a cleared picker row cannot send an old key later.
            for (Row row : rows) {
                row.first.setText("");
                row.keyStr = null;
                if (row.second != null) {
                    row.second.setText("");
                }
            }
        } else if (v.getId() == R.id.tv_ok) {
            // The result is built when the user confirms, so it reflects the fields as they stand
            // at that moment.
            setResult(RESULT_OK, getResultIntent());
            finish();
        }
    }
}
