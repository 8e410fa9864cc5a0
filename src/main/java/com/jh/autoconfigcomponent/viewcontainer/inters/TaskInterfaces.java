/*
 * Holds callback interfaces for task screens; the nested listener receives a checklist row's
 * picture actions, reported to whichever screen implements it.
 */
package com.jh.autoconfigcomponent.viewcontainer.inters;

import com.jh.autoconfigcomponent.network.bean.ExamineSubitemBean;
import com.jh.autoconfigcomponent.network.responsebody.ResCheckControl;
import com.jh.monitorvideointerface.bean.FiveVideoStartParam;

import java.util.List;

public interface TaskInterfaces {

    /**
     * Picture clicks of an inspection checklist row.
     */
    interface OnExamineSubitemListener {
        /**
         * parentPosition and position locate the row; the other arguments pass that row's photo
         * settings through.
         */
        void toCamera(int parentPosition, int position, String type, String photoModel, String photoScene,
                      boolean photoShow, boolean companyName);

        void toGuideOption(int parentPosition, int position, String photoModel, FiveVideoStartParam.PhotoGuideObj photoGuideObj,
                           String photoScene, boolean photoShow, boolean companyName);

        void toBrowse(int parentPosition, int position, List<ExamineSubitemBean.DataBean.FileBean> files, boolean isExecuteTask);

        /**
         * Unlike the other methods, this one takes only the photo list, with no row position.
         */
        void toBrowseSelfInpection(List<ResCheckControl.CheckBean.PhotoBean> photos);
    }
}
