/*
 * Holds the two listeners through which BillsAndWifiPrintModel reports a request's outcome; failue
 * carries no details because the model shows errors itself.
 */
package com.synetec.handscannerupdate.market.mvp;

import com.synetec.handscannerupdate.market.modle.PCSelectBean;

import java.util.List;

public class BillsAndWifiPrintCallback {
   public interface IGetMacConfigInfoSucess {
        void sucess(List<PCSelectBean> list);

        void failue();
    }

   public interface ISentPcPrintSucess {
        void sucess();

        void failue();
    }
}
