/*
 * Groups the callback interfaces used by the delivery model and presenter. They report a user
 * list, a plain success or failue outcome, a list of chosen users, a click on a user, or a
 * gathering QR address.
 */
package com.synetec.fiveshuttlebus.delivernew.mvp;

import com.synetec.fiveshuttlebus.delivernew.modle.AddCommunicationBean;

import java.util.List;

public class DeliverNewCallback {
    public interface ISetLvClick {
        void checkClick(AddCommunicationBean bean);
    }
    public interface IGetUsersCallback{
        void getUsers(List<AddCommunicationBean> list);
        void failue();
    }
    public interface IGetBookSucess{
        void  sucess();
        void  failue();
    }
    public interface IGetBottomSelectData{
        void  sucess(List<AddCommunicationBean> listBooks);
        void  failue();
    }
    public interface IGetGatheringUrl{
        void getUrl(String url);
    }

}
