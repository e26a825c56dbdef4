/*
 * Shows a titled screen that hosts one ClassificationShopFragment in the shop_fragment container,
 * hides the search bar and finishes when the back row is tapped. The isBasisIn flag is copied from
 * the launching intent and is false when the extra is absent.
 */
package com.synetec.handscannerupdate.market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.manage.fragment.ClassificationShopFragment;
import com.synetec.handscanner.ui.BaseActivity;

public class OnelineOrderNewProdClassifyActivity extends BaseActivity implements View.OnClickListener{

    public boolean isBasisIn;

    //ShopFragment
    ClassificationShopFragment mClassificationShopFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneline_order_new_prod_classify);
        initView();
    }

    public void initView(){
        isBasisIn = getIntent().getBooleanExtra("isBasisIn",false);
        ((TextView)findViewById(butterknife.R.id.title)).setText("分类");
        findViewById(R.id.rl_search).setVisibility(View.GONE);
        findViewById(R.id.rl_back).setOnClickListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first call mClassificationShopFragment is still null, so hiding does nothing and
        // the branch below adds a new fragment. Only a later call with the field already set takes
        // the show path.
        hideFragments(transaction);
        if (mClassificationShopFragment == null) {
            mClassificationShopFragment = new ClassificationShopFragment();
            transaction.add(R.id.shop_fragment, mClassificationShopFragment);
        } else {
            transaction.show(mClassificationShopFragment);
        }
        // One commit applies the hide together with the add or the show.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mClassificationShopFragment != null) {
            transaction.hide(mClassificationShopFragment);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }
}
