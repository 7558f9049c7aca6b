/*
 * Opens reader screens inside MainActivity. Each method builds a new fragment instance and passes
 * it to the activity, which performs the transaction. The overview screen goes through
 * addFragment, while every other screen goes through changeFragmentByAddingToBackstack. Only the
 * phone editor receives arguments.
 */
package com.velmeren.shared.app.ui.helper;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.model.readerApp.Phone;
import com.velmeren.shared.app.ui.availability.ReaderAvailabilityFragment;
import com.velmeren.shared.app.ui.note.ReaderNoteFragment;
import com.velmeren.shared.app.ui.overview.ReaderOverviewFragment;
import com.velmeren.shared.app.ui.phones.ReaderEditPhoneFragment;
import com.velmeren.shared.app.ui.phones.ReaderPhonesFragment;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursAddFragment;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursFragment;

public class FragmentHelper {

    /**
     * Every show method dereferences this, so it must be non-null whenever one of them runs.
     */
    private MainActivity mainActivity;

    public FragmentHelper(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void showReaderOverview() {
        ReaderOverviewFragment readerOverviewFragment = new ReaderOverviewFragment();
		mainActivity.addFragment(readerOverviewFragment);
	}

    public void showReaderServices() {
        ReaderAvailabilityFragment readerServicesFragment = new ReaderAvailabilityFragment();
        mainActivity.changeFragmentByAddingToBackstack(readerServicesFragment);
    }

    public void showReaderNote() {
        ReaderNoteFragment readerNoteFragment = new ReaderNoteFragment();
        mainActivity.changeFragmentByAddingToBackstack(readerNoteFragment);
    }

    public void showReaderPhones() {
        ReaderPhonesFragment readerPhonesFragment = new ReaderPhonesFragment();
        mainActivity.changeFragmentByAddingToBackstack(readerPhonesFragment);
    }

    public void showReaderRotaHours() {
        RotaHoursFragment rotaHoursFragment = new RotaHoursFragment();
        mainActivity.changeFragmentByAddingToBackstack(rotaHoursFragment);
    }

    public void showReaderRotaHoursAdd() {
        RotaHoursAddFragment rotaHoursAddFragment = new RotaHoursAddFragment();
        mainActivity.changeFragmentByAddingToBackstack(rotaHoursAddFragment);
    }

    /**
     * Passes the phone and its position as fragment arguments. ReaderEditPhoneFragment must read
     * them back with the same keys: "PHONE_INDEX" for the int and its TAG constant for the Phone,
     * which must be Parcelable for putParcelable to accept it.
     */
    public void showReaderPhonesEdit(Phone phone, int index) {
        Fragment fragment = new ReaderEditPhoneFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("PHONE_INDEX", index);
        arguments.putParcelable(ReaderEditPhoneFragment.TAG, phone);
        // Arguments are attached before the fragment is handed over, because setArguments is
        // rejected once a fragment has been added and its state saved.
        fragment.setArguments(arguments);

        mainActivity.changeFragmentByAddingToBackstack(fragment);
    }
}
