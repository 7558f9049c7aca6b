/*
 * Adds a query-emptiness check to the general search bar helper contract.
 */
package common.android.utils.helpers;

public interface SearchBarHelperExpertList extends SearchBarHelperGeneral {
    boolean isQueryEmpty();
}
