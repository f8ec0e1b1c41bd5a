// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner): names the page layout and makes
// the Holder for each inflated page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
