/*
 * A single-instance enum that builds the expert-list filter tree and remembers the current
 * selection for each filter group. createFilterTree builds a root with skills, topics, sex and
 * new-experts groups, taking entries from the reader-supplied filter, and records the ids of the
 * "all" entries in mNonChilds. setActiveFilter files a selected entry into the field for its
 * group, matched by its parent's id or, for the new and free experts entries, by its own id.
 * getActiveFilter gathers the stored selections for a query, reset clears most of them, and
 * getFilterUrlParam turns a single entry into a request parameter pair. The static getters and the
 * instance methods share the same fields of the one instance.
 */
package com.velmeren.shared.ui.expertListFilter;

import android.util.Pair;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.model.FilterCategory;
import com.velmeren.shared.app.ui.expertListFilter.FilterLanguage;
import com.velmeren.shared.app.ui.expertListFilter.FilterManagerAdapter;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.ClassExtensions;
import com.common.android.utils.logging.Logger;

import common.android.utils.localization.Localization;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public enum FilterCategoryManager implements FilterManagerAdapter.FilterManager {
    /**
     * The only constant, so the static getters and the interface methods all read and write the
     * same fields.
     */
    instance;

    public static final String TAG = FilterCategory.class.getSimpleName();

    /**
     * Each field holds the entry selected in its group, and null means nothing is selected there.
     */
    private FilterCategory skillsFilter;
    private FilterCategory topicsFilter;
    private FilterCategory newExpertsFilter;
    private FilterCategory freeExpertFilter;

    private FilterCategory sexFilter;
    private FilterCategory languageFilter;

    // Category ids of the "all" entries, which are not treated as child filters.
    private Set<String> mNonChilds = new HashSet<>(4);

    /**
     * Resolves through ContextHelper's context, unlike createFilterTree, which localizes through
     * the passed provider. The id comparisons elsewhere rely on both giving the same text.
     */
    private String getString(int strRes) {
        return ContextHelper.getContext().getString(strRes);
    }

    /**
     * Looks the id up among readerFilter's children and appends the match under parent, with
     * parent set as its parent.
     */
    private static void addChildIfPresent(FilterCategory parent, FilterCategory readerFilter, String categoryId) {
        FilterCategory child = readerFilter.getChildCategoryByCategoryId(categoryId);
        if (child != null) {
            parent.addCategory(child.setParent(parent));
        }
    }

    public static FilterCategory getSkillsFilter() {
        return instance.skillsFilter;
    }

    public static FilterCategory getTopicsFilter() {
        return instance.topicsFilter;
    }

    public static FilterCategory getLanguageFilter() {

        // Each call marks a stored language selection as a flag filter before returning it. When
        // nothing is stored, null is returned unchanged; getSexFilter works the same way.
        return instance.languageFilter != null
                ? instance.languageFilter.setIsFlagFilter(true)
                : instance.languageFilter;
    }

    public static FilterCategory getSexFilter() {

        return instance.sexFilter != null
                ? instance.sexFilter.setIsFlagFilter(true)
                : instance.sexFilter;
    }

    public static FilterCategory getFreeExpertFilter() {
        return instance.freeExpertFilter;
    }

    public static FilterCategory getNewExpertFilter() {
        return instance.newExpertsFilter;
    }

    @Override
    public FilterCategory createFilterTree(FilterCategory readerFilter, IContextProvider contextProvider) {

        FilterCategory filterStructure = new FilterCategory();   // Virtual filter root (is not displayed).
        // The root's id is the localized "all" title, which isRoot compares against. Adding it to
        // mNonChilds keeps the root from counting as a child filter.
        filterStructure.setCategoryId(contextProvider.localizeStr(R.string.expert_list_filter_title_all));
        mNonChilds.add(contextProvider.localizeStr(R.string.expert_list_filter_title_all));

        // With no reader filter, the caller gets only the empty root with no groups.
        if(readerFilter == null) return filterStructure;

        // The skills group starts with an "all" entry that carries the default category number,
        // followed by at most six entries from readerFilter in this fixed order.
        FilterCategory skillFilter = new FilterCategory(contextProvider.localizeStr(R.string.filter_expert_methods));
        // Listed ids that readerFilter does not contain are skipped.
        skillFilter.addCategory(
                new FilterCategory(contextProvider.localizeStr(R.string.filter_expert_methods_all))
                        .setCategoryNo(contextProvider.localizeStr(R.string.velmeren_default_category_id)));
        addChildIfPresent(skillFilter, readerFilter, contextProvider.localizeStr(R.string.filter_expert_method_psychic));
        addChildIfPresent(skillFilter, readerFilter, contextProvider.localizeStr(R.string.filter_expert_method_tarot));
        addChildIfPresent(skillFilter, readerFilter, contextProvider.localizeStr(R.string.filter_expert_method_medium));
        addChildIfPresent(skillFilter, readerFilter, contextProvider.localizeStr(R.string.filter_expert_method_astrology));
        addChildIfPresent(skillFilter, readerFilter, contextProvider.localizeStr(R.string.filter_expert_method_clairvoyance));
        addChildIfPresent(skillFilter, readerFilter, contextProvider.localizeStr(R.string.filter_expert_method_angels));
        mNonChilds.add(contextProvider.localizeStr(R.string.filter_expert_methods_all));

        // Topics are built the same way, with at most three entries from readerFilter.
        FilterCategory topicFilter = new FilterCategory(contextProvider.localizeStr(R.string.filter_expert_topics));
        topicFilter.addCategory(
                new FilterCategory(contextProvider.localizeStr(R.string.filter_expert_topics_all))
                        .setCategoryNo(contextProvider.localizeStr(R.string.velmeren_default_category_id)));
        addChildIfPresent(topicFilter, readerFilter, contextProvider.localizeStr(R.string.filter_expert_topic_relationship));
        addChildIfPresent(topicFilter, readerFilter, contextProvider.localizeStr(R.string.filter_expert_topic_family));
        addChildIfPresent(topicFilter, readerFilter, contextProvider.localizeStr(R.string.filter_expert_topic_career));
        mNonChilds.add(contextProvider.localizeStr(R.string.filter_expert_topics_all));


        getAllSupportedLanguages();

        // The sex group is built entirely here and uses nothing from readerFilter.
        FilterCategory sexFilters = new FilterCategory(contextProvider.localizeStr(R.string.filter_expert_sex));

        // Groups are added to the root in this order: skills, topics and sex, with the new-experts
        // entry last.
        filterStructure.addCategory(skillFilter.showTitle(true).setParent(skillFilter))
                .addCategory(topicFilter.showTitle(true).setParent(topicFilter))
                .addCategory(sexFilters.showTitle(true)
                        .addCategory(new FilterCategory(contextProvider.localizeStr(R.string.filter_expert_sex_all)).setParent(sexFilters))
                        .addCategory(new FilterCategory(contextProvider.localizeStr(R.string.filter_expert_men)).setParent(sexFilters))
                        .addCategory(new FilterCategory(contextProvider.localizeStr(R.string.filter_expert_woman)).setParent(sexFilters)));
        mNonChilds.add(contextProvider.localizeStr(R.string.filter_expert_sex_all));

        // The new-experts entry is taken from readerFilter when it exists and is shown as a
        // checkbox.
        FilterCategory newExpertsFilter = readerFilter.getChildCategoryByCategoryId(
                contextProvider.localizeStr(R.string.filter_new_expert));
        if (newExpertsFilter != null) {
            filterStructure.addCategory(newExpertsFilter.useCheckbox(true));
        } else {
            // hardcoded Filter to be sure, that the filter is always shown
            filterStructure.addCategory(
                    new FilterCategory(
                            contextProvider.localizeStr(R.string.filter_new_expert))
                            .setCategoryNo("20003061")
                            .useCheckbox(true));
        }

        return filterStructure;
    }

    @Override
    public void setActiveFilter(FilterCategory activeFilter) {

        // A null selection leaves all stored filters unchanged.
        if (activeFilter == null) return;

        // Group entries are recognized by comparing their parent's id, ignoring case, with each
        // localized group title. An entry whose parent matches none of them is only logged.
        FilterCategory category = activeFilter.getParent();
        if (category != null) {
            if (category.getCategoryId().equalsIgnoreCase(getString(R.string.filter_expert_methods))) {
                instance.skillsFilter = activeFilter;
            }

            if (category.getCategoryId().equalsIgnoreCase(getString(R.string.filter_expert_topics))) {
                instance.topicsFilter = activeFilter;
            }

            if (category.getCategoryId().equalsIgnoreCase(getString(R.string.filter_expert_sex))) {
                instance.sexFilter = activeFilter;
            }

            if (category.getCategoryId().equalsIgnoreCase(getString(R.string.filter_expert_language))) {
                instance.languageFilter = activeFilter;
            }

            Logger.v(TAG, "Setting filter: " + activeFilter.getCategoryId() + " / " + category.getCategoryId());
        }

        // New and free experts entries are matched by their own id, whether or not they have a
        // parent.
        if (activeFilter.getCategoryId().equalsIgnoreCase(getString(R.string.filter_new_expert))) {
            instance.newExpertsFilter = activeFilter;
        }

        if (activeFilter.getCategoryId().equalsIgnoreCase(getString(R.string.filter_free_experts))) {
            instance.freeExpertFilter = activeFilter;
        }

        Logger.v(TAG, "Setting filter: " + activeFilter.getCategoryId());
    }

    @Override
    public FilterCategory[] getActiveFilter() {
        // Default is added only when no skills or topics are stored and the new and free experts
        // flags are off. For example, with just a sex selection the result is [Default, sex],
        // while with a skills selection it is [skills] alone.
        List<FilterCategory> filters = new LinkedList<>();

        if (getSkillsFilter() == null
                && getTopicsFilter() == null
                && !useFreeExpertFilter()
                && !showNewExpertsFilter()) {
            filters.add(FilterCategory.Default);
        }

        if (getSkillsFilter() != null) filters.add(getSkillsFilter());
        if (getTopicsFilter() != null) filters.add(getTopicsFilter());
        if (getLanguageFilter() != null) filters.add(getLanguageFilter());
        if (getSexFilter() != null) filters.add(getSexFilter());
        if (showNewExpertsFilter()) filters.add(getNewExpertFilter());
        if (useFreeExpertFilter()) filters.add(getFreeExpertFilter());

        return filters.isEmpty() ? new FilterCategory[]{FilterCategory.Default}
                : filters.toArray(new FilterCategory[filters.size()]);
    }

    /**
     * A stored entry counts only while it also reports a non-null selection.
     */
    private boolean showNewExpertsFilter() {
        return instance.newExpertsFilter != null && instance.newExpertsFilter.getSelected() != null;
    }

    public static boolean useFreeExpertFilter() {
        return instance.freeExpertFilter != null && instance.freeExpertFilter.getSelected() != null;
    }

    @Override
    public void reset() {

        // setActiveFilter stores skills and topics only when they have a parent, so getParent has
        // a value here. Their whole group is deselected, while new and free experts deselect only
        // their own entry. sexFilter is dropped without deselecting anything.
        if (this.skillsFilter != null) {
            this.skillsFilter.getParent().select(false);
        }
        this.skillsFilter = null;

        if (this.topicsFilter != null) {
            this.topicsFilter.getParent().select(false);
        }
        this.topicsFilter = null;

        this.sexFilter = null;

        if (this.newExpertsFilter != null) {
            this.newExpertsFilter.select(false);
        }
        this.newExpertsFilter = null;

        if (this.freeExpertFilter != null) {
            this.freeExpertFilter.select(false);
        }
        this.freeExpertFilter = null;
    }

    @Override
    public Pair<String, String> getFilterUrlParam(FilterCategory category) {
        // Men and women map to filter_flag with sex.male or sex.female, and free experts maps to
        // listingfilterby with call_less_1.
        if (category.getCategoryId().equalsIgnoreCase(getString(R.string.filter_expert_men))) {
            return Pair.create("filter_flag", "sex.male");
        }

        if (category.getCategoryId().equalsIgnoreCase(getString(R.string.filter_expert_woman))) {
            return Pair.create("filter_flag", "sex.female");
        }

        if (category.getCategoryId().equalsIgnoreCase(getString(R.string.filter_free_experts))) {
            return  Pair.create("listingfilterby", "call_less_1");
        }

        // A language entry is matched by its parent's title and needs a context for the enum
        // lookup. It maps to filter_flag with the language enum's name in lower case, except for
        // the all-languages entry.
        if (category.getParent() != null
                && ContextHelper.getContext() != null
                && category.getParent().getCategoryId().equalsIgnoreCase(
                Localization.getString(R.string.filter_expert_language)
        )) {
            FilterLanguage language = FilterLanguage
                    .getFilterLanguageByGermanTranslation(category.getCategoryId(), ContextHelper.getContext());

            if (language != FilterLanguage.Alle_Sprachen) {
                return Pair.create("filter_flag", language.name().toLowerCase());
            }
        }

        // Any other entry, such as a skill or topic, yields no parameter.
        return null;
    }

    @Override
    public boolean isRoot(FilterCategory category) {

        // A null category counts as the root. Otherwise the id must equal the localized "all"
        // title exactly, with case respected.
        return category == null
                || category.getCategoryId().equals(getString(R.string.expert_list_filter_title_all));
    }

    private FilterCategory getAllSupportedLanguages() {

        FilterCategory languages = new FilterCategory(getString(R.string.filter_expert_language));
        for (FilterLanguage language : ClassExtensions.getSortedEnum(FilterLanguage.class)) {
            languages.addCategory(new FilterCategory(Localization.getString(language.getTranslation())));
        }


        return languages;
    }

    @Override
    public boolean isChildFilter(FilterCategory filter) {
        // The root title is added on every call, so it is excluded even if createFilterTree has
        // not run. The set ignores the repeats, and a null filter counts as a child.
        mNonChilds.add(Localization.getString(R.string.expert_list_filter_title_all));
        return filter == null
                || (!mNonChilds.contains(filter.getCategoryId()));
    }
}
