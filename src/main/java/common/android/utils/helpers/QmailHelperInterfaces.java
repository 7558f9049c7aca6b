package common.android.utils.helpers;

/**
 * The toolbar buttons a qmail screen shows: each screen implements the interfaces of its buttons.
 */
public interface QmailHelperInterfaces {

    interface EditButtonHelper {
    }

    interface SelectCloseButtonHelper {
    }

    interface SelectDeleteButtonHelper {
    }

    interface SelectCreateButtonHelper {
    }

    interface SelectReplyButtonHelper {
    }

    interface SelectSendButtonHelper {
    }

    interface ShareButtonHelper {
    }
}
