/*
 * Contact fragment that only supplies its layout resource; localize is empty, so no text is set.
 */
package com.velmeren.shared.app.ui.Contact;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;

public class ReaderContactFragment extends BaseFragment implements IReaderContactView {
    @Override
    protected int getLayout() {
        return R.layout.fragment_reader_contact;
    }

    @Override
    public void localize() {

    }
}
