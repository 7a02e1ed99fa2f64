/*
 * Builds view models for a fragment, choosing the concrete model and how its dependencies are
 * gathered by the integer kind given at construction. Both public create overloads end in
 * createViewModel. When a saved-state registry exists, the private create first gets a controller
 * from m0_2.c, passes that controller's handle i to createViewModel, and then attaches the
 * controller to the new model. When there is no registry, the handle is built from the creation
 * extras instead. The registry, lifecycle and default args are read once from the saved-state
 * owner and used by every path, including onRequery.
 */
package app.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.A0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.m0_2
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.savedstate.SavedStateRegistry
import base.BaseFragment
import com.quaranix.messenger.android.feature.comments.SubCommentsFragment
import contactpicker.ContactsFragment
import contacts.ContactsActivity
import groupchannel.GroupChannelActivity
import contacts.home.HomeContactsFragment
import repository.CommentsRepository
import subcomments.SubCommentsViewModel

/**
 * savedStateOwner supplies the registry and lifecycle, while owner is the object cast inside
 * createViewModel. owner's type must match kind, or that cast throws ClassCastException.
 */
class SavedStateViewModelFactory(
  savedStateOwner: BaseFragment,
  defaultArgs: Bundle?,
  val owner: BaseFragment,
  val kind: Int,
) : ViewModelProvider.OnRequeryFactory(), ViewModelProvider.Factory {

  /**
   * Both are typed nullable so the code can branch on them. The overload without extras requires a
   * lifecycle, and the private create asserts both with !!.
   */
  val savedStateRegistry: SavedStateRegistry? = savedStateOwner.savedStateRegistry
  val lifecycle: Lifecycle? = savedStateOwner.lifecycle
  /**
   * Passed unchanged to m0_2.c together with the key, and may be null.
   */
  val defaultArgs: Bundle? = defaultArgs

  @Suppress("DocumentExceptions")
  override fun <T : ViewModel> create(
    modelClass: Class<T>,
  ): T {
    // canonicalName is null for local and anonymous classes, so they are rejected here. Otherwise
    // the class name itself becomes the key for the saved-state path.
    val canonicalName = modelClass.canonicalName
      ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    // The private create needs a non-null lifecycle, so this overload fails early and points
    // callers to the overload that takes extras.
    if (lifecycle == null) {
      throw UnsupportedOperationException(
        "AbstractSavedStateViewModelFactory constructed with " +
          "empty constructor supports only calls to " +
          "create(modelClass: Class<T>, extras: CreationExtras)."
      )
    }
    return create(
      canonicalName,
      modelClass
    )
  }

  @Suppress("DocumentExceptions", "UNCHECKED_CAST")
  override fun <T : ViewModel> create(
    modelClass: Class<T>,
    extras: CreationExtras,
  ): T {
    // The key must come from the extras filled in by the provider. A missing key is reported as
    // illegal state instead of falling back to the class name.
    val key = extras[A0_2.b]
      ?: throw IllegalStateException("VIEW_MODEL_KEY must always be provided by ViewModelProvider")

    // With a registry, the key goes through the controller path, so a controller is attached to
    // the model. Without one, the handle comes only from the extras and no controller is attached.
    return if (savedStateRegistry != null) {
      create(
        key,
        modelClass
      )
    } else {
      createViewModel(
        key = key,
        modelClass = modelClass,
        handle = m0_2.d(extras)
      ) as T
    }
  }

  /**
   * @suppress
   */
  override fun onRequery(viewModel: ViewModel) {
    // Does nothing when there is no registry. When there is one, the lifecycle is asserted
    // non-null alongside it.
    savedStateRegistry?.let { savedStateRegistry ->
      m0_2.b(viewModel, savedStateRegistry, lifecycle!!)
    }
  }

  @Suppress("UNCHECKED_CAST")
  private fun <T : ViewModel> create(key: String, modelClass: Class<T>): T {
    // A controller is obtained per key from the registry, lifecycle, key and default args, and its
    // i field is the handle given to the model.
    val controller = m0_2.c(
      savedStateRegistry!!, lifecycle!!, key, defaultArgs
    )
    val viewModel = createViewModel(key, modelClass, controller.i)
    // Attaches the controller to the new view model under the saved-state tag before the model is
    // returned.
    viewModel.a("androidx.lifecycle.savedstate.vm.tag", controller)
    return viewModel as T
  }

  /**
   * Creates the view model for [owner], picked by [kind].
   */
  fun createViewModel(
    key: String,
    modelClass: Class<*>,
    handle: SavedStateHandle,
  ): ViewModel {
    // The kind picks both the owner cast and the construction path. For example, kind 4 casts
    // owner to ContactsFragment and calls create(false), while any value not in 0..4 falls to the
    // else branch, which casts to HomeContactsFragment and calls create(true).
    return when (kind) {
      0 -> {
        val factory = (owner as ManageGroupChannelActivity).baseManageGroupChannelContactsListViewModelFactory
        // The contacts come from the intent extra "contacts", and a missing extra yields an empty
        // list.
        factory.create(
          owner.requireActivity().intent.getParcelableArrayListExtra(
            "contacts"
          ) ?: emptyList()
        )
      }
      1 -> {
        val factory = (owner as SubCommentsFragment).subCommentsViewModelFactory
        // Missing extras fall back to an empty parent comment, freezing turned off and writing
        // allowed.
        val parentComment = owner.requireActivity().intent.getStringExtra(
          "parentComment"
        ) ?: ""
        val showFreezeComments =
          owner.requireActivity().intent.getBooleanExtra("showFreezeComments", false)
        val allowWritingComments =
          owner.requireActivity().intent.getBooleanExtra("allowWritingComments", true)
        // Most dependencies are taken from the component's singleton component. CommentsRepository
        // is instead built anew on every call from the activity-retained component's singleton
        // component.
        val component = factory.component
        val singletonComponent = component.singletonComponent
        val apiComponent = component.activityRetainedComponent.singletonComponent
        SubCommentsViewModel(
          parentComment,
          showFreezeComments,
          allowWritingComments,
          singletonComponent.sessionManagerProvider.get(),
          singletonComponent.userRepositoryProvider.get(),
          singletonComponent.commentRepositoryProvider.get(),
          singletonComponent.channelRepositoryProvider.get(),
          singletonComponent.ioContextProvider.get(),
          singletonComponent.mainContextProvider.get(),
          singletonComponent.timelineRepositoryProvider.get(),
          singletonComponent.resourceProvider(),
          singletonComponent.preferencesProvider.get(),
          CommentsRepository(
            apiComponent.coyoApiInterfaceProvider.get(),
            apiComponent.fileRepositoryProvider.get(),
            apiComponent.sessionManagerProvider.get(),
            apiComponent.preferencesProvider.get(),
            apiComponent.analyticsProvider.get(),
            apiComponent.resourceProvider(),
          ),
          singletonComponent.attachmentRepositoryProvider.get(),
          singletonComponent.eventBus(),
          singletonComponent.senderRepositoryProvider.get(),
          singletonComponent.fileStorage(),
          singletonComponent.fileRepositoryProvider.get(),
          singletonComponent.mediaRepositoryProvider.get(),
          singletonComponent.reactionRepositoryProvider.get(),
          singletonComponent.analyticsProvider.get(),
          singletonComponent.trackingProvider.get(),
        )
      }
      2 -> {
        val factory = (owner as ContactsActivity).contactsListViewModelFactory
        // The owner's current selectedContacts() seeds the list factory.
        factory.create(owner.selectedContacts())
      }
      3 -> {
        // Same path as kind 0, reading the "contacts" extra with an empty-list fallback, but
        // taking the factory from GroupChannelActivity.
        val factory = (owner as GroupChannelActivity).baseManageGroupChannelContactsListViewModelFactory
        factory.create(
          owner.requireActivity().intent.getParcelableArrayListExtra(
            "contacts"
          ) ?: emptyList()
        )
      }
      4 -> {
        (owner as ContactsFragment).contactsListViewModelFactory.create(false)
      }
      else -> {
        (owner as HomeContactsFragment).contactsListViewModelFactory.create(true)
      }
    }
  }
}
