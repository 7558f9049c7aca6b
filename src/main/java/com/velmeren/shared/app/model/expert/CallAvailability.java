/*
 * Lists three call states. Each constant's toString returns a localized label from the string
 * resources, so the text follows the current locale. Compare or store the constant or its name(),
 * not the label.
 */
package com.velmeren.shared.app.model.expert;

import com.velmeren.advisorapp.R;

import common.android.utils.localization.Localization;

public enum CallAvailability {
    AVAILABLE {
        @Override
        public String toString() {
            return Localization.getString(R.string.expert_status_available);
        }
    },
    QUEUE {
        @Override
        public String toString() {
            return Localization.getString(R.string.expert_status_busy);
        }
    },
    OFFLINE {
        @Override
        public String toString() {
            return Localization.getString(R.string.expert_status_not_available);
        }
    }
}
