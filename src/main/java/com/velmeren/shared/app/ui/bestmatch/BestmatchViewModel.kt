/*
 * Builds a five-page "best match" questionnaire from the server's filter category tree and loads a
 * short list of experts that fit the answers. requireCategories fetches categories and publishes
 * the pages built by generatePages through categoriesLiveData. Answers are then read from results,
 * which must be assigned before they can shape a query. getExperts either replays cached experts
 * or queries expertListingsUseCase with a gender from the fifth page and a category from the first
 * or second page, posting Loading, Success or ErrorState to resultExpertsLiveData. Every
 * subscription goes into compositeDisposable, which onCleared empties.
 */
package com.velmeren.shared.app.ui.bestmatch

import androidx.lifecycle.MutableLiveData

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.BaseViewModel
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.domain.ExpertListingsUseCase
import com.velmeren.shared.app.model.ExpertGender
import com.velmeren.shared.app.model.FilterCategory
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.ui.debugMenu.ProjectNamesEnum
import com.velmeren.shared.ui.expertListFilter.FilterCategoryManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale

/**
 * The page order produced by generatePages is a contract: getExperts reads pages 0 and 1, and
 * selectGender reads page 4, by index.
 */
class BestmatchViewModel(private val velmerenApiRepo: VelmerenApiRepo,
                         expertListingsUseCase: ExpertListingsUseCase,
                         component: ApplicationComponent)
    : BaseViewModel() {

    /**
     * Overrides the base class property with the constructor-supplied use case, so getExperts
     * queries this instance.
     */
    override var expertListingsUseCase: ExpertListingsUseCase = expertListingsUseCase
    /**
     * Holds the questionnaire with the user's selections. It is only read after an isInitialized
     * check, so it may stay unset, and then no filters are applied.
     */
    lateinit var results: List<BestmatchModel>

    init {
        // Initializers run in declaration order, so fields declared below this block are assigned
        // after injection.
        component.inject(this)
    }

    /**
     * Switches every header, answer list and selection mode in generatePages to the Viversum
     * variants. It is a plain var, but assigning projectType overwrites it.
     */
    var isViv: Boolean = false
    var projectType: ProjectNamesEnum = ProjectNamesEnum.BELROZO
        set(value) {
            // Keeps isViv in step with the project, so it is true only for VIVERSUM.
            isViv = value == ProjectNamesEnum.VIVERSUM
            field = value
        }
    /**
     * Holds the last expert list delivered by either branch of getExperts. It is assigned inside
     * the stream before the main-thread hop.
     */
    var loadedExperts: List<ContentItemForList> = emptyList()

    val resultExpertsLiveData = MutableLiveData<State<List<ContentItemForList>>>()
    val categoriesLiveData = MutableLiveData<State<List<BestmatchModel>>>()


    /**
     * Builds five pages, each with a header, answer texts, an icon and optionally the
     * FilterCategory whose children the answers name. Answers taken from the tree keep the
     * category's categoryId as their text, so getExperts can match a selected text back to a child
     * category.
     */
    private fun generatePages(categotyResponse: FilterCategory): List<BestmatchModel> {
        // These two values are matched against the no field of first-level categories. Children
        // carrying the same no are excluded from the answers.
        val gofFilterNoFirstLevel = 20009000
        val matchClearFilterNoFirstLevel = 450
        val matchClearArray = arrayListOf<BestmatchQuestionModel>()

        var topicsProblemsCategory:FilterCategory? = null

        // Only BELROZO and CIRCLE get topic answers. Every other project leaves
        // topicsProblemsCategory null and starts matchClearArray empty.
        when (projectType) {
            ProjectNamesEnum.BELROZO -> {
                topicsProblemsCategory =
                        categotyResponse.childCategory.firstOrNull { it.no == gofFilterNoFirstLevel }
                topicsProblemsCategory?.childCategory?.let {
                    it.filter { category -> category.no != gofFilterNoFirstLevel }
                            .map { matchClearArray.add(BestmatchQuestionModel(it.categoryId)) }
                }
            }
            ProjectNamesEnum.CIRCLE -> {
                // Circle reads topics from the tree built by FilterCategoryManager rather than
                // from the raw response. The "all topics" entry is dropped, comparing in lower
                // case.
                val createFilterTree = FilterCategoryManager.instance.createFilterTree(categotyResponse, contextProvider)
                topicsProblemsCategory = createFilterTree.childCategory.
                        firstOrNull { it.categoryId == "Readers Topics" }

                topicsProblemsCategory?.childCategory?.map {
                    if (it.categoryId.toLowerCase(Locale.getDefault()) != "all topics") {
                        matchClearArray.add(BestmatchQuestionModel(it.categoryId))
                    }
                }
            }
            else -> {}
        }

        // For every project, the children of this category are appended after any topic answers.
        // If it is absent, the page using matchClearArray shows only topics, or nothing.
        val matchClearCategory =
                categotyResponse.childCategory.firstOrNull { it.no == matchClearFilterNoFirstLevel }
        matchClearCategory?.let { result ->
                    result.childCategory?.let {
                        it.filter { category -> category.no != matchClearFilterNoFirstLevel }
                                .map { matchClearArray.add(BestmatchQuestionModel(it.categoryId)) }
                    }
                }

        var skillsCategory: FilterCategory? = null
        val allSkills = arrayListOf<FilterCategory>()
        // Viversum skips the skills lookup entirely, so skillsCategory stays null and the fourth
        // page has no filter category.
        if (!isViv) {
            val createFilterTree = FilterCategoryManager.instance.createFilterTree(categotyResponse, contextProvider)
            skillsCategory = createFilterTree.childCategory.firstOrNull { it.categoryId == "Readers Skills" }

            skillsCategory?.childCategory?.map {
                if (it.categoryId.toLowerCase(Locale.getDefault()) != "all skills") {
                    allSkills.add(it)
                }
            }
            // Replaces the skills node's children with the filtered list, so "all skills" is gone
            // from the category attached to page four as well.
            skillsCategory?.childCategory = allSkills
        }

        // These fixed texts are the default fourth-page answers. Only Circle replaces them below.
        val skillQuestions = if (isViv) {
            mutableListOf(
                    BestmatchQuestionModel(contextProvider.localizeStr(R.string.match_question4_option1_viv)),
                    BestmatchQuestionModel(contextProvider.localizeStr(R.string.match_question4_option2_viv)),
                    BestmatchQuestionModel(contextProvider.localizeStr(R.string.match_question4_option3_viv)))
        } else {
            mutableListOf(
                    BestmatchQuestionModel(contextProvider.localizeStr(R.string.match_question4_option1)),
                    BestmatchQuestionModel(contextProvider.localizeStr(R.string.match_question4_option2)),
                    BestmatchQuestionModel(contextProvider.localizeStr(R.string.match_question4_option3)),
                    BestmatchQuestionModel(contextProvider.localizeStr(R.string.match_question4_option4)))
        }
        // Circle offers the reader skills as the answers of the fourth question
        if (projectType == ProjectNamesEnum.CIRCLE) {
            // If no "Readers Skills" category exists, allSkills is empty and the Circle fourth
            // page ends up with no answers.
            skillQuestions.clear()
            allSkills.forEach { category ->
                skillQuestions.add(BestmatchQuestionModel(category.categoryId))
            }
        }

        // In Viversum, page 0 is the multi-select category page and page 1 the single-select fixed
        // page; otherwise the roles swap. Page 4 is always single select with two answers.
        return listOf(
                BestmatchModel(
                        questions = if (isViv) matchClearArray else listOf(
                                BestmatchQuestionModel(contextProvider.localizeStr(R.string.match_question1_option1)),
                                BestmatchQuestionModel(contextProvider.localizeStr(R.string.match_question1_option2)),
                                BestmatchQuestionModel(contextProvider.localizeStr(R.string.match_question1_option3)),
                                BestmatchQuestionModel(contextProvider.localizeStr(R.string.match_question1_option4))),
                        header = contextProvider.localizeStr(if (isViv)
                            R.string.match_question1_header_viv else R.string.match_question1_header),
                        iconId = R.drawable.step_1_bird,
                        filterCategory = if (isViv) matchClearCategory else topicsProblemsCategory,
                        singleSelect = !isViv
                ),

                BestmatchModel(
                        header = contextProvider.localizeStr(if (isViv)
                            R.string.match_question2_header_viv else R.string.match_question2_header),
                        questions = if (isViv) listOf(
                                BestmatchQuestionModel(contextProvider.localizeStr(R.string.match_question2_option1_viv)),
                                BestmatchQuestionModel(contextProvider.localizeStr(R.string.match_question2_option2_viv)),
                                BestmatchQuestionModel(contextProvider.localizeStr(R.string.match_question2_option3_viv)),
                                BestmatchQuestionModel(contextProvider.localizeStr(R.string.match_question2_option4_viv)))
                        else matchClearArray,
                        iconId = R.drawable.step_2_coat,
                        filterCategory = topicsProblemsCategory,
                        singleSelect = isViv
                ),

                BestmatchModel(
                        header = contextProvider.localizeStr(if (isViv)
                            R.string.match_question3_header_viv else R.string.match_question3_header),
                        questions = listOf(
                                BestmatchQuestionModel(contextProvider.localizeStr(if (isViv)
                                    R.string.match_question3_option1_viv else R.string.match_question3_option1)),
                                BestmatchQuestionModel(contextProvider.localizeStr(if (isViv)
                                    R.string.match_question3_option2_viv else R.string.match_question3_option2)),
                                BestmatchQuestionModel(contextProvider.localizeStr(if (isViv)
                                    R.string.match_question3_option3_viv else R.string.match_question3_option3))
                        ),
                        iconId = R.drawable.step_3_wings
                ),
                BestmatchModel(
                        header = contextProvider.localizeStr(if (isViv)
                            R.string.match_question4_header_viv else R.string.match_question4_header),
                        questions = skillQuestions,
                        iconId = R.drawable.step_4_beak,
                        filterCategory = skillsCategory
                ),

                BestmatchModel(
                        header = contextProvider.localizeStr(if (isViv)
                            R.string.match_question5_header_viv else R.string.match_question5_header),
                        questions = listOf(
                                BestmatchQuestionModel(contextProvider.localizeStr(if (isViv)
                                    R.string.match_question5_option1_viv else R.string.match_question5_option1)),
                                BestmatchQuestionModel(contextProvider.localizeStr(if (isViv)
                                    R.string.match_question5_option2_viv else R.string.match_question5_option2))
                        ),
                        iconId = R.drawable.step_5_feet,
                        singleSelect = true

                )

        )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops pending category and expert streams so they no longer write to the LiveData after
        // the view model is cleared.
        compositeDisposable.clear()
    }

    /**
     * Fetches categories and posts the built pages or the error. With test true, an empty page
     * list is posted instead of calling generatePages. Returns CompositeDisposable.add's result,
     * which is false if the container was already disposed.
     */
    fun requireCategories(test: Boolean = false): Boolean {
        val disposable = velmerenApiRepo.getFilterCategoriesRx2()
                .map { it.indexResponse.categories }
                .map {
                    if (test) emptyList<BestmatchModel>() else generatePages(it)
                }
                .subscribe(
                        { result -> categoriesLiveData.value = Success(result) },
                        { error -> categoriesLiveData.value = ErrorState(error) }
                )

        return compositeDisposable.add(disposable)
    }

    fun getExperts(fromCash: Boolean = false) {
        // Set synchronously before either branch subscribes, so observers see Loading first.
        resultExpertsLiveData.value = Loading()

        if (fromCash) {
            // Observable.just reads the cached items immediately on the calling thread. Only the
            // mapping runs on the io scheduler.
            val disposable = Observable.just(localUser.cachedExpertContentItems)
                    .map { it }
                    .map {
                        loadedExperts = it
                        it
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { result -> resultExpertsLiveData.value = Success(result) },
                            { error -> resultExpertsLiveData.value = ErrorState(error) }
                    )

            compositeDisposable.add(disposable)
        } else {
            // The category comes from page 0 in Viversum and page 1 otherwise. It is the child of
            // that page's filterCategory whose categoryId equals the first selected answer's text.
            // No selection, no match or no filter category gives null.
            val disposable = expertListingsUseCase.get(selectGender(),
                    if (::results.isInitialized) {
                        if (isViv) results[0].filterCategory?.childCategory
                                ?.firstOrNull { findedCat -> findedCat.categoryId == results[0].questions.firstOrNull { it.selected }?.text }
                        else results[1].filterCategory?.childCategory
                                ?.firstOrNull { findedCat -> findedCat.categoryId == results[1].questions.firstOrNull { it.selected }?.text }
                    } else null)
                    .map {
                        val response = it
                        // Keeps at most the first four entries. For example, size 10 gives
                        // subList(0, 4) and size 2 gives subList(0, 2). A null size means 0 and an
                        // empty list. Nulls are removed after slicing, so fewer than four may
                        // remain.
                        val expertCount = response.size ?: 0
                        response.contentForList?.subList(0, if (expertCount >= 4) 4 else expertCount)?.filterNotNull()
                                ?: emptyList()
                    }
                    .map {
                        // Records the trimmed list in loadedExperts before delivery, matching the
                        // cached branch.
                        loadedExperts = it
                        it
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { result -> resultExpertsLiveData.value = Success(result) },
                            { error -> resultExpertsLiveData.value = ErrorState(error) }
                    )

            compositeDisposable.add(disposable)
        }
    }

    // Both or no gender answers selected means no gender filter
    private fun selectGender(): String? = if (::results.isInitialized) results.run {
        return@run when {
            // Option 0 maps to the female type and option 1 to the male type. For example, only
            // option 1 selected gives ExpertGender.MALE.type.
            this[4].questions[0].selected && this[4].questions[1].selected -> null
            this[4].questions[0].selected -> ExpertGender.FEMALE.type
            this[4].questions[1].selected -> ExpertGender.MALE.type
            else -> null
        }
    } else null
}
