/*
 * Wires repositories, Gson and the local user into use case implementations, returning each under
 * its interface. Two use cases are built from others: expert listings needs
 * FavoritesActionUseCase, and expert details needs both that and NmdsUseCase, so the graph must
 * make those first. Several constructors take their arguments in a different order from the
 * method's parameters.
 */
package com.velmeren.shared.app.di.modules

import com.google.gson.Gson
import com.velmeren.shared.app.domain.AccountTransactionsUseCase
import com.velmeren.shared.app.domain.AccountTransactionsUseCaseImpl
import com.velmeren.shared.app.domain.CallAdvisorUseCase
import com.velmeren.shared.app.domain.CallAdvisorUseCaseImpl
import com.velmeren.shared.app.domain.CallbackAdvisorUseCase
import com.velmeren.shared.app.domain.CallbackAdvisorUseCaseImpl
import com.velmeren.shared.app.domain.ExpertDetailsUseCase
import com.velmeren.shared.app.domain.ExpertDetailsUseCaseImpl
import com.velmeren.shared.app.domain.ExpertListingsUseCase
import com.velmeren.shared.app.domain.ExpertListingsUseCaseImpl
import com.velmeren.shared.app.domain.FacePositionUseCase
import com.velmeren.shared.app.domain.FacePositionUseCaseImpl
import com.velmeren.shared.app.domain.FavoritesActionUseCase
import com.velmeren.shared.app.domain.FavoritesActionUseCaseImpl
import com.velmeren.shared.app.domain.FunctionsUseCase
import com.velmeren.shared.app.domain.FunctionsUseCaseImpl
import com.velmeren.shared.app.domain.LoginUseCase
import com.velmeren.shared.app.domain.LoginUseCaseImpl
import com.velmeren.shared.app.domain.NmdsUseCase
import com.velmeren.shared.app.domain.NmdsUseCaseImpl
import com.velmeren.shared.app.domain.PaymentUseCase
import com.velmeren.shared.app.domain.PaymentUseCaseImpl
import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.network.firebase.firestore.FirestoreRepo
import com.velmeren.shared.app.network.firebase.functions.FunctionsRepo
import com.velmeren.shared.app.network.gql.CustomApolloClient
import com.velmeren.shared.app.network.gql.GqlHelper
import com.velmeren.shared.app.network.gql.call.CallAdvisorRepo
import com.velmeren.shared.app.network.gql.expertList.ExpertListRepo
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoMutationsRepo
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoQueriesRepo
import com.velmeren.shared.app.network.gql.timeslots.TimeslotsProviderMutationsRepo
import com.velmeren.shared.app.network.gql.timeslots.TimeslotsProviderQueriesRepo
import com.velmeren.shared.app.networking.IVelmerenApiRepo
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.networking.VelmerenAuthRepo

/**
 * Builds the use cases from their repositories. Every call creates a new use case; sharing
 * depends on how the component scopes the results.
 */
class UseCasesModule {

    /**
     * The constructor takes velmerenApiRepo before fauc, the reverse of this parameter list; a
     * change must follow the constructor's order, not this list's.
     */
    fun expertListingUseCase(expertListRepo: ExpertListRepo,
                             fauc: FavoritesActionUseCase,
                             velmerenApiRepo: IVelmerenApiRepo,
                             user: ILocalUser,
                             gson: Gson): ExpertListingsUseCase = ExpertListingsUseCaseImpl(expertListRepo, velmerenApiRepo, fauc, user, gson)

    /**
     * Depends on two other use cases made in this module; neither of those asks for
     * ExpertDetailsUseCase, so there is no cycle.
     */
    fun expertDetailsUseCase(expertListRepo: ExpertListRepo,
                             velmerenApiRepo: IVelmerenApiRepo,
                             nuc: NmdsUseCase,
                             fauc: FavoritesActionUseCase,
                             user: ILocalUser,
                             gson: Gson): ExpertDetailsUseCase = ExpertDetailsUseCaseImpl(expertListRepo, velmerenApiRepo, nuc, fauc, user, gson)

    /**
     * Gson goes before user in the constructor call, the reverse of the parameters.
     */
    fun favoritesActionUseCase(expertListRepo: ExpertListRepo,
                               velmerenApiRepo: IVelmerenApiRepo,
                               user: ILocalUser,
                               gson: Gson): FavoritesActionUseCase = FavoritesActionUseCaseImpl(expertListRepo, velmerenApiRepo, gson, user)

    /**
     * The only use case here that takes the GraphQL client directly, together with the query and
     * mutation repositories and a GqlHelper.
     */
    fun nmdsUseCase(customApolloClient: CustomApolloClient,
                    nmdsRepoQueriesRepo: NmdsRepoQueriesRepo,
                    nmdsRepoMutationsRepo: NmdsRepoMutationsRepo,
                    user: ILocalUser,
                    gqlHelper: GqlHelper): NmdsUseCase = NmdsUseCaseImpl(customApolloClient, nmdsRepoQueriesRepo, nmdsRepoMutationsRepo, user, gqlHelper)

    /**
     * Built from FirestoreRepo and the user only; no API repository is involved.
     */
    fun facePositionUseCase(firestoreRepo: FirestoreRepo, user: ILocalUser): FacePositionUseCase = FacePositionUseCaseImpl(firestoreRepo, user)

    fun functionsUseCase(functionsRepo: FunctionsRepo): FunctionsUseCase = FunctionsUseCaseImpl(functionsRepo)

    /**
     * The only use case built on VelmerenAuthRepo.
     */
    fun loginUseCase(authRepo: VelmerenAuthRepo): LoginUseCase = LoginUseCaseImpl(authRepo)

    /**
     * Takes the concrete VelmerenApiRepo rather than IVelmerenApiRepo, as do the callback and
     * payment use cases, so the graph must bind the concrete type as well; gson moves ahead of it
     * in the constructor call.
     */
    fun callAdvisorUseCase(repo: CallAdvisorRepo,
                           velmerenApiRepo: VelmerenApiRepo,
                           gson: Gson): CallAdvisorUseCase = CallAdvisorUseCaseImpl(repo, gson, velmerenApiRepo)

    /**
     * Timeslot queries and mutations come from two separate repositories, passed in the same order
     * as the parameters.
     */
    fun callbackAdvisorUseCase(providerQueries: TimeslotsProviderQueriesRepo,
                               mutationsRepo: TimeslotsProviderMutationsRepo,
                               velmerenApiRepo: VelmerenApiRepo,
                               gson: Gson): CallbackAdvisorUseCase = CallbackAdvisorUseCaseImpl(providerQueries, mutationsRepo, velmerenApiRepo, gson)

    fun paymentUseCaseImpl(user: ILocalUser, velmerenApiRepo: VelmerenApiRepo): PaymentUseCase = PaymentUseCaseImpl(user, velmerenApiRepo)

    /**
     * Takes the interface IVelmerenApiRepo, unlike the payment use case just above.
     */
    fun accountTransactionsUseCaseImpl(repo: IVelmerenApiRepo): AccountTransactionsUseCase = AccountTransactionsUseCaseImpl(repo)
}
