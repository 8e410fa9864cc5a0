/*
 * A TextView whose text is the app name, optionally followed by a role's name.
 */
package com.jh.autoconfigcomponent.viewcontainer.customize_view;

import android.content.Context;
import android.widget.TextView;

import com.jh.autoconfigcomponent.R;
import com.jh.autoconfigcomponent.network.responsebody.RoleBean;

import java.util.List;

/**
 * Title row of the personal page: the app name, followed by the selected role's name when one is
 * selected.
 */
public class MineTitleView extends TextView {

    /**
     * The constructor is private, so this factory is the only way to create the view.
     */
    public static MineTitleView getInstance(Context context) {
        return new MineTitleView(context);
    }

    private MineTitleView(Context context) {
        super(context);
        setText(R.string.app_name);
    }

    public void setRoleType(List<RoleBean> roleBeans) {
        String title = getResources().getString(R.string.app_name);
        if (roleBeans != null) {
            for (RoleBean roleBean : roleBeans) {
                if (roleBean.isSelect() && roleBean.getName() != null) {
                    // Only the first selected role with a name is appended: selected roles A and B
                    // give "app name · A". A null list or no selected role leaves the app name
                    // alone.
                    title = title + " · " + roleBean.getName();
                    break;
                }
            }
        }
        setText(title);
    }
}
