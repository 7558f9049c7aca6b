/*
 * Constructs the pieces of the qmail feature by hand: an Apollo client, query and mutation
 * repositories, a mapper and list view helper, the list and viewer fragments, and the presenters
 * for the list, details, create and viewer screens. Presenters take the client, repositories and
 * mapper as parameters rather than building them, so whatever supplies those arguments decides
 * whether they are shared. The list presenter and the list fragment each have two factory methods
 * that differ only in the returned type.
 */
package com.velmeren.shared.app.ui.qmail;

import android.content.Context;

import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.CustomApolloClient;
import com.velmeren.shared.app.network.gql.GqlHelper;
import com.velmeren.shared.app.network.gql.ICustomApolloClient;
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailMutationsRepo;
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailQueriesRepo;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.ui.qmail.create.QmailCreateContract;
import com.velmeren.shared.app.ui.qmail.create.QmailCreatePresenterImpl;
import com.velmeren.shared.app.ui.qmail.detailed.QmailDetailsContract;
import com.velmeren.shared.app.ui.qmail.detailed.QmailDetailsPresenterImpl;
import com.velmeren.shared.app.ui.qmail.detailed.attachment_opener.FileOpener;
import com.velmeren.shared.app.ui.qmail.list.QmailListAdapter;
import com.velmeren.shared.app.ui.qmail.list.QmailListContract;
import com.velmeren.shared.app.ui.qmail.list.QmailListFragment;
import com.velmeren.shared.app.ui.qmail.list.QmailListPresenter;
import com.velmeren.shared.app.ui.qmail.list.QmailListViewHelper;
import com.velmeren.shared.app.ui.qmail.viewer.QmailViewerContract;
import com.velmeren.shared.app.ui.qmail.viewer.QmailViewerFragment;
import com.velmeren.shared.app.ui.qmail.viewer.QmailViewerPresenter;
import com.velmeren.shared.app.vibration.Vibration;

import common.android.utils.events.RxBus;

/**
 * Builds the qmail screens, their presenters and the GraphQL repositories they use. Every call
 * creates new objects; sharing depends on how the component scopes the results.
 */
public class QmailModule {

    /**
     * Returned as the ICustomApolloClient interface, the type the list, details and create
     * presenter factories ask for; the Context and bus pass straight into CustomApolloClient.
     */
    public ICustomApolloClient customApolloClient(Context context, RxBus eventBus) {
        return new CustomApolloClient(context, eventBus);
    }

    /**
     * Built with no arguments; the list, details and create presenters all take both repositories.
     */
    public ApolloQmailMutationsRepo apolloHelperMutations() {
        return new ApolloQmailMutationsRepo();
    }

    public ApolloQmailQueriesRepo apolloQmailHelperQueries() {
        return new ApolloQmailQueriesRepo();
    }

    /**
     * QmailMapper has no constructor arguments; the adapter and the list and details presenters
     * each receive one as a parameter.
     */
    public QmailMapper qmailMapper() {
        return new QmailMapper();
    }

    public QmailListViewHelper qmailListViewHelper() {
        return new QmailListViewHelper();
    }

    /**
     * Plain QmailListFragment for callers that need the concrete type.
     */
    public QmailListFragment qmailListFragment() {
        return new QmailListFragment();
    }

    /**
     * Builds another QmailListFragment but returns it as QmailListContract.QmailListView, for
     * callers that only need the view side of the list contract.
     */
    public QmailListContract.QmailListView qmailContractView() {
        return new QmailListFragment();
    }

    public QmailViewerFragment qmailViewerFragment() {
        return new QmailViewerFragment();
    }

    /**
     * The adapter gets the bus, Vibration, mapper and view helper in exactly this order, matching
     * the QmailListAdapter constructor.
     */
    public QmailListAdapter qmailListAdapter(RxBus mEventBus, Vibration mVibrator, QmailMapper mQmailMapper,
                                             QmailListViewHelper mQmailListViewHelper) {
        return new QmailListAdapter(mEventBus, mVibrator, mQmailMapper, mQmailListViewHelper);
    }

    /**
     * Returns the concrete QmailListPresenter type; arguments pass through in parameter order.
     */
    public QmailListPresenter qmailListPresenter(ApolloQmailMutationsRepo apolloQmailMutationsRepo,
                                                 ApolloQmailQueriesRepo apolloQmailQueriesRepo,
                                                 GqlHelper gqlHelper,
                                                 ICustomApolloClient customApolloClient,
                                                 QmailMapper qmailMapper,
                                                 GeneralErrorsResolution errorsResolution) {
        return new QmailListPresenter(apolloQmailMutationsRepo, apolloQmailQueriesRepo, gqlHelper, customApolloClient, qmailMapper, errorsResolution);
    }

    /**
     * Same construction as qmailListPresenter, returned as the contract interface that
     * BaseQmailFragment's injector asks for; both must stay in step if the constructor changes.
     */
    public QmailListContract.QmailListPresenter qmailContractListPresenter(ApolloQmailMutationsRepo apolloQmailMutationsRepo,
                                                                         ApolloQmailQueriesRepo apolloQmailQueriesRepo,
                                                                         GqlHelper gqlHelper,
                                                                         ICustomApolloClient customApolloClient,
                                                                         QmailMapper qmailMapper,
                                                                         GeneralErrorsResolution errorsResolution) {
        return new QmailListPresenter(apolloQmailMutationsRepo, apolloQmailQueriesRepo, gqlHelper, customApolloClient, qmailMapper, errorsResolution);
    }

    /**
     * Parameter order here differs from the list presenter: the client comes first and gqlHelper
     * second, matching QmailDetailsPresenterImpl's constructor, which also takes FileOpener,
     * VelmerenApiRepo and ExpertDetailsUseCase.
     */
    public QmailDetailsContract.QmailDetailsPresenter qmailContractDetailsPresenter(ICustomApolloClient customApolloClient,
                                                                                  GqlHelper gqlHelper,
                                                                                  ApolloQmailMutationsRepo apolloQmailMutationsRepo,
                                                                                  ApolloQmailQueriesRepo apolloQmailQueriesRepo,
                                                                                  QmailMapper qmailMapper,
                                                                                  FileOpener fileOpener,
                                                                                  VelmerenApiRepo velmerenApiRepo,
                                                                                  ExpertDetailsUseCase detailsUseCase,
                                                                                  GeneralErrorsResolution errorsResolution) {
        return new QmailDetailsPresenterImpl(customApolloClient, gqlHelper, apolloQmailMutationsRepo, apolloQmailQueriesRepo, qmailMapper, fileOpener, velmerenApiRepo, detailsUseCase, errorsResolution);
    }

    /**
     * The create presenter takes no mapper; its arguments run client, mutations, queries,
     * GqlHelper, then error resolution.
     */
    public QmailCreateContract.Presenter qmailCreatePresenter(ICustomApolloClient customApolloClient,
                                                              ApolloQmailMutationsRepo apolloQmailMutationsRepo,
                                                              ApolloQmailQueriesRepo apolloQmailQueriesRepo,
                                                              GqlHelper gqlHelper,
                                                              GeneralErrorsResolution errorsResolution) {
        return new QmailCreatePresenterImpl(customApolloClient, apolloQmailMutationsRepo, apolloQmailQueriesRepo, gqlHelper, errorsResolution);
    }

    /**
     * The viewer presenter uses none of the GraphQL pieces, only VelmerenApiRepo.
     */
    public QmailViewerContract.Presenter qmailViewPresenter(VelmerenApiRepo repo) {
        return new QmailViewerPresenter(repo);
    }
}
