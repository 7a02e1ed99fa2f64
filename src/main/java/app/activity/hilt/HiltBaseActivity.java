/*
 * Supplies one base activity for many screens: an int variant, fixed at construction, picks the
 * layout id handed to the superclass and the injector object registered through
 * addInjectionListener, so each concrete activity must pass the variant that matches its own
 * class. One ActivityComponentManager is built lazily under double-checked locking and shared by
 * getComponentManager, onCreate and generatedComponent. In onCreate, and only when the application
 * implements GeneratedComponentManager, the manager's ComponentHolder is fetched and may be given
 * the activity's creation extras; onDestroy later sets those extras back to null. The view-model
 * factory, component manager, lifecycle and component methods all branch on variant, yet every
 * branch within each of them performs the same steps.
 */
package app.activity.hilt;

import app.search.ui.ActivityInjectorLegacy;
import app.ui.viewmodel.ActivityInjector;

import base.InsertionAdapter;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.x0_2;

import com.quaranix.messenger.android.feature.apps.OtherAppsActivity;
import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppActivity;
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity;
import com.quaranix.messenger.android.feature.comments.SubCommentActivity;
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity;
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity;
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity;
import com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity;
import com.quaranix.messenger.android.feature.events.EventDetailsActivity;
import com.quaranix.messenger.android.feature.feedbackreminder.FeedbackCultureCardsActivity;
import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity;
import com.quaranix.messenger.android.feature.globalsearch.GlobalSearchActivity;
import com.quaranix.messenger.android.feature.home.HomeActivity;
import com.quaranix.messenger.android.feature.home.HomepageActivity;
import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity;
import com.quaranix.messenger.android.feature.home.notifications.NotificationsActivity;
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity;
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity;
import com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemActivity;
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity;
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity;
import com.quaranix.messenger.android.feature.pagesubscription.PageSubscriptionActivity;
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.PageSubscriptionDetailActivity;
import com.quaranix.messenger.android.feature.photo.PhotoDetailActivity;
import com.quaranix.messenger.android.feature.search.SearchActivity;
import com.quaranix.messenger.android.feature.settings.LanguageActivity;
import com.quaranix.messenger.android.feature.settings.SettingsActivity;
import com.quaranix.messenger.android.feature.settings.password.SecurityActivity;
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity;

import holders.ComponentHolder;
import managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import com.quaranix.messenger.android.R;

/**
 * Abstract base whose concrete subclasses are the activity classes named in the constructor's
 * casts. It meets the GeneratedComponentManager interface by forwarding generatedComponent to the
 * ActivityComponentManager held in this class, so code that only knows the activity as a
 * GeneratedComponentManager reaches the same lazily built manager that onCreate uses.
 */
public abstract class HiltBaseActivity extends InsertionAdapter implements
        GeneratedComponentManager {
    /**
     * Null until the first getComponentManager call and then never replaced by any shown code.
     * Marked volatile so that a reference written inside the synchronized block is seen as a fully
     * constructed object by a thread that reads it on the unlocked fast path; without volatile the
     * outer null check could observe a reference before the object's fields are visible.
     */
    public volatile ActivityComponentManager activityComponentManager;

    /**
     * Monitor held only while getComponentManager creates the manager. Being final, it is the same
     * object for every thread, which is what lets the inner null check serialise competing first
     * calls.
     */
    public final Object lock = new Object();

    public boolean injected = false;

    /**
     * Fixed for the life of the instance. It is assigned only after super(...) returns, so any
     * method the superclass constructor calls on this object sees the default 0 here; every method
     * below that branches on variant sends 0 to its final else or fall-through case, which does
     * the same work as the numbered branches.
     */
    public final int variant;

    /**
     * Precondition: the variant must match the runtime class, because each branch casts this to
     * one concrete activity type and a mismatch throws ClassCastException during construction. For
     * example, a SearchActivity must pass 10; passing 9 would try to cast it to
     * PhotoDetailActivity and fail. Any value outside 1 to 28, such as 0, 29 or -1, reaches the
     * last else and requires a ChannelAttachmentsActivity.
     */
    public HiltBaseActivity(int variant) {
        // The layout id is computed by a static helper from the argument alone because Java allows
        // neither this nor instance methods to be used before the superclass constructor has
        // finished; reading the variant field here would not compile.
        super(layoutFor(variant));
        // Set before the injector branches below so the field already holds the chosen value once
        // construction completes; the branches themselves test the parameter, not the field.
        this.variant = variant;
        // Variants 1 to 18 register an ActivityInjector, 19 to 28 an ActivityInjectorLegacy, and
        // the final else an ActivityInjector again. The second constructor argument is passed
        // through unchanged and only has meaning together with the class it is given to: 8 goes to
        // ActivityInjector for WebLoginActivity and also to ActivityInjectorLegacy for
        // CreateTimelineItemActivity.
        if (variant == 1) {
            // Variant 1 pairs with layoutFor's activity_onboarding layout. The injector receives
            // 5, not 1, so the variant number and the injector integer are independent and cannot
            // be derived from one another.
            addInjectionListener(new ActivityInjector((OnBoardingActivity) this, 5));
        } else if (variant == 2) {
            addInjectionListener(new ActivityInjector((SubCommentActivity) this, 6));
        } else if (variant == 3) {
            // Variant 3 pairs with activity_web_login; its injector integer 8 also appears in the
            // legacy branch for variant 24, which uses a different injector class.
            addInjectionListener(new ActivityInjector((WebLoginActivity) this, 8));
        } else if (variant == 4) {
            addInjectionListener(new ActivityInjector((CommunitiesListActivity) this, 9));
        } else if (variant == 5) {
            addInjectionListener(new ActivityInjector((CommunityDetailsActivity) this, 10));
        } else if (variant == 6) {
            // Variant 6 pairs with the tabbed_pager layout rather than a layout named after
            // PageSubscriptionActivity, so changing that layout affects this screen.
            addInjectionListener(new ActivityInjector((PageSubscriptionActivity) this, 11));
        } else if (variant == 7) {
            addInjectionListener(new ActivityInjector((ContactDetailsActivity) this, 12));
        } else if (variant == 8) {
            // Variant 8 pairs with the collapsing_toolbar layout, another case where the layout
            // name does not follow the activity name.
            addInjectionListener(new ActivityInjector((PageSubscriptionDetailActivity) this, 13));
        } else if (variant == 9) {
            // From variant 9 the injector integer jumps from 13 to 15, and later from 18 to 20 and
            // 23 to 25; the gaps are kept exactly as written and must not be renumbered to follow
            // the variants.
            addInjectionListener(new ActivityInjector((PhotoDetailActivity) this, 15));
        } else if (variant == 10) {
            addInjectionListener(new ActivityInjector((SearchActivity) this, 16));
        } else if (variant == 11) {
            addInjectionListener(new ActivityInjector((LanguageActivity) this, 17));
        } else if (variant == 12) {
            addInjectionListener(new ActivityInjector((SettingsActivity) this, 18));
        } else if (variant == 13) {
            addInjectionListener(new ActivityInjector((SecurityActivity) this, 20));
        } else if (variant == 14) {
            addInjectionListener(new ActivityInjector((GroupNameActivity) this, 23));
        } else if (variant == 15) {
            addInjectionListener(new ActivityInjector((AcceptTermsActivity) this, 25));
        } else if (variant == 16) {
            addInjectionListener(new ActivityInjector((EventDetailsActivity) this, 26));
        } else if (variant == 17) {
            addInjectionListener(new ActivityInjector((FeedbackCultureCardsActivity) this, 28));
        } else if (variant == 18) {
            // Variant 18 is the last branch that uses ActivityInjector before the legacy branches
            // start; its injector integer is 29 with layout activity_file_details.
            addInjectionListener(new ActivityInjector((FileDetailsActivity) this, 29));
        } else if (variant == 19) {
            // First ActivityInjectorLegacy branch; its integer sequence starts again at 0, so
            // legacy integers overlap with the non-legacy ones used above without referring to the
            // same thing.
            addInjectionListener(new ActivityInjectorLegacy((GlobalSearchActivity) this, 0));
        } else if (variant == 20) {
            // Variant 20 pairs with activity_home and legacy integer 1, while variant 21 below
            // uses activity_homepage and 2; the two home screens are told apart only by these
            // values.
            addInjectionListener(new ActivityInjectorLegacy((HomeActivity) this, 1));
        } else if (variant == 21) {
            addInjectionListener(new ActivityInjectorLegacy((HomepageActivity) this, 2));
        } else if (variant == 22) {
            addInjectionListener(new ActivityInjectorLegacy((AboutActivity) this, 4));
        } else if (variant == 23) {
            // Variant 23 pairs with activity_list_page, the same layout returned for variant 25,
            // so an edit to that layout changes both NotificationsActivity and OtherAppsActivity.
            addInjectionListener(new ActivityInjectorLegacy((NotificationsActivity) this, 7));
        } else if (variant == 24) {
            addInjectionListener(new ActivityInjectorLegacy((CreateTimelineItemActivity) this, 8));
        } else if (variant == 25) {
            addInjectionListener(new ActivityInjectorLegacy((OtherAppsActivity) this, 9));
        } else if (variant == 26) {
            // Variant 26 pairs with the screen_container layout, which no other variant uses.
            addInjectionListener(new ActivityInjectorLegacy((TimelineDetailsActivity) this, 10));
        } else if (variant == 27) {
            addInjectionListener(new ActivityInjectorLegacy((DocumentsAppActivity) this, 11));
        } else if (variant == 28) {
            // Variant 28 is the last numbered case; unlike the lifecycle methods below, this
            // constructor still gives it an explicit branch with legacy integer 12.
            addInjectionListener(new ActivityInjectorLegacy((ReportItemActivity) this, 12));
        } else {
            // Reached for every variant outside 1 to 28, including 0. It casts to
            // ChannelAttachmentsActivity and passes 4 to ActivityInjector, while the legacy branch
            // for variant 22 also passes 4, to a different injector class.
            addInjectionListener(new ActivityInjector((ChannelAttachmentsActivity) this, 4));
        }
    }

    // Layout resource passed to the superclass for each variant.
    private static int layoutFor(int variant) {
        // Each case returns an R.layout id; the default returns activity_channel_attachments,
        // matching the constructor's final else so the default layout and the default injector
        // always go together. Worked example: layoutFor(23) and layoutFor(25) both give
        // activity_list_page, and layoutFor(0) or layoutFor(40) give activity_channel_attachments.
        switch (variant) {
            case 1:
                return R.layout.activity_onboarding;
            case 2:
                return R.layout.activity_sub_comment;
            case 3:
                return R.layout.activity_web_login;
            case 4:
                return R.layout.activity_communities_list;
            case 5:
                return R.layout.activity_community_details;
            case 6:
                // Variant 6, PageSubscriptionActivity, uses a shared-looking tabbed_pager layout
                // instead of a screen-specific one.
                return R.layout.tabbed_pager;
            case 7:
                return R.layout.activity_contact_details;
            case 8:
                // Variant 8, PageSubscriptionDetailActivity, inflates collapsing_toolbar.
                return R.layout.collapsing_toolbar;
            case 9:
                return R.layout.activity_photo_detail;
            case 10:
                return R.layout.activity_search;
            case 11:
                return R.layout.activity_language;
            case 12:
                return R.layout.activity_settings;
            case 13:
                return R.layout.activity_security;
            case 14:
                return R.layout.activity_group_name;
            case 15:
                return R.layout.activity_accept_terms;
            case 16:
                return R.layout.activity_event_details;
            case 17:
                return R.layout.activity_feedback_culture_cards;
            case 18:
                return R.layout.activity_file_details;
            case 19:
                return R.layout.activity_global_search;
            case 20:
                return R.layout.activity_home;
            case 21:
                return R.layout.activity_homepage;
            case 22:
                return R.layout.activity_about;
            case 23:
                // Variant 23, NotificationsActivity, shares this layout with variant 25.
                return R.layout.activity_list_page;
            case 24:
                return R.layout.activity_create_timeline_item;
            case 25:
                // Variant 25, OtherAppsActivity, reuses the same list page layout as variant 23.
                return R.layout.activity_list_page;
            case 26:
                // Variant 26, TimelineDetailsActivity, uses screen_container.
                return R.layout.screen_container;
            case 27:
                return R.layout.activity_documents_app;
            case 28:
                return R.layout.activity_report_item;
            default:
                // Every value not listed above lands here, so a new variant added only to the
                // constructor's chain but not to this switch would silently receive the channel
                // attachments layout.
                return R.layout.activity_channel_attachments;
        }
    }

    /**
     * Each call asks the superclass for its default factory afresh and hands it, together with
     * this activity, to com.bumptech.glide.c_2.p, returning whatever that call yields as an x0_2.
     * Nothing is cached here, so repeated calls repeat both steps.
     */
    @Override
    public final x0_2 getDefaultViewModelProviderFactory() {

        // Every numbered branch and the fall-through make the identical call, so the result never
        // depends on variant; a change meant for one screen has to be placed in its own branch
        // while the others keep the shared call.
        if (variant == 1) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 2) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 3) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 4) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 5) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 6) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 7) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 8) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 9) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 10) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 11) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 12) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );

        } else if (variant == 13) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 14) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );

        } else if (variant == 15) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );

        } else if (variant == 16) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 17) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 18) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );

        } else if (variant == 19) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 20) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 21) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 22) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 23) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );

        } else if (variant == 24) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );

        } else if (variant == 25) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 26) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 27) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        } else if (variant == 28) {
            return com.bumptech.glide.c_2
                    .p(
                            this,
                            super.getDefaultViewModelProviderFactory()
                    );
        }
        // Taken for any variant without a branch above, including 0 when this method runs from
        // inside the superclass constructor before the variant field is assigned.
        return com.bumptech.glide.c_2
                .p(
                        this,
                        super.getDefaultViewModelProviderFactory()
                );
    }

    /**
     * Returns the single manager for this activity, creating it on first use. The unlocked null
     * check keeps later calls lock-free; the second check inside the lock ensures that when two
     * threads both see null, only the first to enter builds a manager and the second returns that
     * same instance.
     */
    public final ActivityComponentManager getComponentManager() {

        // Branches cover variants 1 to 27; variant 28 and every unmatched value, including 0, take
        // the fall-through at the end, which performs the same double-checked creation.
        if (variant == 1) {
            // Fast path: once the volatile field is non-null it is returned without touching the
            // lock.
            if (activityComponentManager == null) {
                // Slow path, entered only while the field still reads null; all threads contend on
                // the same final lock object.
                synchronized (lock) {
                    // Re-checked under the lock because another thread may have created the
                    // manager between the outer check and acquiring the lock; skipping this would
                    // let a second manager replace the first.
                    if (activityComponentManager == null) {
                        // The manager is built from this activity itself, so it exists only for
                        // the lifetime of this instance and is not shared between activities.
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            // Returns the value just checked or written; after the first call the same instance
            // comes back on every later call.
            return activityComponentManager;
        } else if (variant == 2) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 3) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 4) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 5) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 6) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 7) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 8) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 9) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 10) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;

        } else if (variant == 11) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;

        } else if (variant == 12) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;

        } else if (variant == 13) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 14) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 15) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 16) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 17) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 18) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 19) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 20) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 21) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 22) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 23) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 24) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 25) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 26) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        } else if (variant == 27) {
            if (activityComponentManager == null) {
                synchronized (lock) {
                    if (activityComponentManager == null) {
                        activityComponentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return activityComponentManager;
        }
        // Fall-through for variant 28 and any value with no branch; the steps repeat the branches
        // above exactly.
        if (activityComponentManager == null) {
            synchronized (lock) {
                // Second check inside the lock, for the same reason as in each numbered branch.
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        // Never null on return, since either the fast path saw a value or the locked block
        // assigned one.
        return activityComponentManager;
    }

    /**
     * This is set in onCreate only when the application implements GeneratedComponentManager.
     * Otherwise it stays null, which onDestroy allows for.
     */
    public ComponentHolder componentHolder;

    /**
     * Not final, unlike onDestroy, so subclasses may override it; an override that skips
     * super.onCreate leaves componentHolder null and never creates the manager here, and only the
     * null check in onDestroy keeps that case from failing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Variants 1 to 27 have their own branches and the else serves 28 and all other values;
        // every branch runs the same steps in the same order.
        if (variant == 1) {
            // The superclass onCreate runs before the holder is touched, so any state it sets up
            // already exists when the component manager is first built below.
            super.onCreate(savedInstanceState);
            // The holder is fetched only when the application implements GeneratedComponentManager.
            // When it doesn't, this method neither creates the component manager nor sets
            // componentHolder.
            if (getApplication() instanceof GeneratedComponentManager) {
                // Usually the first call to getComponentManager, so this step also creates the
                // manager; the holder it returns is kept for onDestroy.
                componentHolder = getComponentManager().getComponentHolder();
                // Creation extras are copied into the holder only when it reports needsExtras;
                // otherwise its extras field is left as it was.
                if (componentHolder.needsExtras()) {
                    // The holder now refers to this activity's creation extras until onDestroy
                    // sets the field back to null.
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 2) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 3) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 4) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 5) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 6) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 7) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 8) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 9) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 10) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 11) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 12) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 13) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 14) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 15) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 16) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 17) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 18) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 19) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 20) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 21) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 22) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 23) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 24) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 25) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 26) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else if (variant == 27) {
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        } else {
            // Covers variant 28 and any value without its own branch, with the same order:
            // superclass onCreate, then the conditional holder fetch.
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                componentHolder = getComponentManager().getComponentHolder();
                if (componentHolder.needsExtras()) {
                    componentHolder.extras = getCreationExtras();
                }
            }
        }

    }

    /**
     * Final, so no subclass can drop the clearing step; like onCreate it branches on variant with
     * identical bodies, 1 to 27 explicitly and everything else in the else.
     */
    @Override
    public final void onDestroy() {
        if (variant == 1) {
            // The superclass onDestroy runs first and the holder's extras are cleared only
            // afterwards, the reverse of the order used in onCreate.
            super.onDestroy();
            // Copied into a local so the null check and the write below both act on one reference
            // read from the field.
            ComponentHolder holder = componentHolder;
            // The holder is null when the application was not a GeneratedComponentManager or
            // onCreate never reached the assignment. Both cases skip the clearing.
            if (holder != null) {
                // Drops the holder's reference to the creation extras set in onCreate. If
                // needsExtras was false in onCreate, this still writes null over whatever the
                // field held.
                holder.extras = null;
            }
        } else if (variant == 2) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 3) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 4) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 5) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 6) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 7) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 8) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 9) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 10) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 11) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 12) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 13) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 14) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 15) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 16) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 17) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 18) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 19) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 20) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 21) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 22) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 23) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 24) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 25) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 26) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else if (variant == 27) {
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        } else {
            // Else branch for variant 28 and unmatched values, repeating the same destroy
            // sequence.
            super.onDestroy();
            ComponentHolder holder = componentHolder;
            if (holder != null) {
                holder.extras = null;
            }
        }
    }

    /**
     * Final implementation of the GeneratedComponentManager method; it forwards to the manager's
     * generatedComponent and returns that object unchanged. It calls getComponentManager
     * unconditionally, so it creates the manager even when onCreate has not run yet or the
     * application is not a GeneratedComponentManager.
     */
    @Override
    public final Object generatedComponent() {

        // All branches make the same call; the chain lists 1 to 27 and the final return handles
        // 28, 0 and any other value.
        if (variant == 1) {
            return getComponentManager().generatedComponent();
        } else if (variant == 2) {
            return getComponentManager().generatedComponent();
        } else if (variant == 3) {
            return getComponentManager().generatedComponent();
        } else if (variant == 4) {
            return getComponentManager().generatedComponent();
        } else if (variant == 5) {
            return getComponentManager().generatedComponent();
        } else if (variant == 6) {
            return getComponentManager().generatedComponent();
        } else if (variant == 7) {
            return getComponentManager().generatedComponent();
        } else if (variant == 8) {
            return getComponentManager().generatedComponent();
        } else if (variant == 9) {
            return getComponentManager().generatedComponent();
        } else if (variant == 10) {
            return getComponentManager().generatedComponent();
        } else if (variant == 11) {
            return getComponentManager().generatedComponent();
        } else if (variant == 12) {
            return getComponentManager().generatedComponent();
        } else if (variant == 13) {
            return getComponentManager().generatedComponent();
        } else if (variant == 14) {
            return getComponentManager().generatedComponent();
        } else if (variant == 15) {
            return getComponentManager().generatedComponent();
        } else if (variant == 16) {
            return getComponentManager().generatedComponent();
        } else if (variant == 17) {
            return getComponentManager().generatedComponent();
        } else if (variant == 18) {
            return getComponentManager().generatedComponent();
        } else if (variant == 19) {
            return getComponentManager().generatedComponent();
        } else if (variant == 20) {
            return getComponentManager().generatedComponent();
        } else if (variant == 21) {
            return getComponentManager().generatedComponent();
        } else if (variant == 22) {
            return getComponentManager().generatedComponent();
        } else if (variant == 23) {
            return getComponentManager().generatedComponent();
        } else if (variant == 24) {
            return getComponentManager().generatedComponent();
        } else if (variant == 25) {
            return getComponentManager().generatedComponent();
        } else if (variant == 26) {
            return getComponentManager().generatedComponent();
        } else if (variant == 27) {
            return getComponentManager().generatedComponent();
        }
        // Same delegation for every variant without a branch, so the returned component never
        // depends on the variant value.
        return getComponentManager().generatedComponent();
    }
}
