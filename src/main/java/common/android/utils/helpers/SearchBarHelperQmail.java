package common.android.utils.helpers;

/**
 * The search bar helper of the qmail list.
 */
public interface SearchBarHelperQmail extends SearchBarHelperGeneral {
}
