package com.evridor.navigation.widget.view.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The animation helper class.
 * 
 */
public class AnimatorHelper {

    /**
     * Hears when a show or hide animation starts and ends. A cancelled animation also ends.
     */
    public interface AnimationCallback {
        void onAnimationStart();

        void onAnimationEnd();

        default void onAnimationCancel() {
        }

        default void onAnimationRepeat() {
        }
    }


    /**
     * The constant identified the animator resource, e.g.
     * res/animator/animator_name.xml
     */
    private static final String ANIMATOR_RESOURCE_TYPE = "animator";

    /**
     * The constant identified the animation resource, e.g.
     * res/anim/animation_name.xml
     */
    private static final String ANIM_RESOURCE_TYPE = "anim";

    /**
     * Running animators, keyed by the hash code of the view they were started
     * for.
     */
    static Map<Integer, Animator> runningAnimators
            = new HashMap<Integer, Animator>();

    /**
     * Hide certain view with an animator or animation resource, which can also
     * hide another view at the same time.
     * 
     * @param secondaryView
     *            a view that will be hidden together with the primary view,
     *            which can be null.
     * @param view
     *            the view to be hidden.
     * @param resourceId
     *            animator / animation resource ID.
     * @param endVisibility
     *            The target view's ending visibility. Values other than 4 or 8
     *            are replaced with 4.
     */
    private static void playResourceHide(View secondaryView, View view,
            int resourceId, int endVisibility, AnimationCallback callback) {

        // The resource type name picks the loader. An ID that is neither an "animator" nor an
        // "anim" resource throws IllegalArgumentException, and an unknown ID makes
        // getResourceTypeName throw Resources.NotFoundException.
        String typeName = view.getContext().getResources().getResourceTypeName(
                resourceId);
        // The match ignores case, so "Animator" and "ANIM" are accepted as well.
        if (ANIMATOR_RESOURCE_TYPE.equalsIgnoreCase(typeName)) {
            Animator animator = AnimatorInflater.loadAnimator(
                    view.getContext(), resourceId);
            playAnimatorHide(secondaryView, view, animator, endVisibility, callback);

        } else if (ANIM_RESOURCE_TYPE.equalsIgnoreCase(typeName)) {
            Animation animation = AnimationUtils.loadAnimation(
                    view.getContext(), resourceId);
            playAnimationHide(secondaryView, view, animation, endVisibility,
                    callback);

        } else {
            throw new IllegalArgumentException(
                    "Illegal animation resource ID!");
        }
    }

    /**
     * Show certain view with an animator or animation resource, which can also
     * show another view at the same time.
     * 
     * @param secondaryView
     *            a view that will be shown together with the primary view,
     *            which can be null.
     * @param view
     *            the view to be shown.
     * @param resourceId
     *            animator / animation resource ID.
     */
    private static void playResourceShow(View secondaryView, View view,
            int resourceId, AnimationCallback callback) {
        // Dispatches the same way as playResourceHide, with the same exceptions for IDs that are
        // not animator or anim resources.
        String typeName = view.getContext().getResources().getResourceTypeName(
                resourceId);
        if (ANIMATOR_RESOURCE_TYPE.equalsIgnoreCase(typeName)) {
            Animator animator = AnimatorInflater.loadAnimator(
                    view.getContext(), resourceId);
            playAnimatorShow(secondaryView, view, animator, callback);

        } else if (ANIM_RESOURCE_TYPE.equalsIgnoreCase(typeName)) {
            Animation animation = AnimationUtils.loadAnimation(
                    view.getContext(), resourceId);
            playAnimationShow(secondaryView, view, animation, callback);

        } else {
            throw new IllegalArgumentException(
                    "Illegal animation resource ID!");
        }
    }

    /**
     * Apply an Animator instance to hide certain view(s).
     * <ul>
     * <li>An animator already running for the same key is canceled first.</li>
     * <li>Nothing is started unless the view and, if given, the secondary view
     * are VISIBLE.</li>
     * <li>At the end of the animation the view, optionally the secondary view,
     * is set to the visibility given by the endVisibility argument.</li>
     * </ul>
     * 
     * @param secondaryView
     *            a view that will be animated combined with primary view, which
     *            can be null.
     * @param primaryView
     *            the target view for an animator to be applied.
     * @param animator
     *            the animator to be applied on the target view.
     * @param endVisibility
     *            The target view's ending visibility defined as either
     *            View.INVISIBLE(4) or (View.GONE)8. Other values are replaced
     *            with 4.
     */
    private static void playAnimatorHide(final View secondaryView, final View primaryView,
            Animator animator, final int endVisibility, final AnimationCallback callback) {
        // the hash value of the view is used as the key rather than the view itself
        final int animatorKey;
        // A given secondary view supplies the key, so calls sharing a secondary view cancel each
        // other even when their primary views differ. Hide and show calls for the same key also
        // replace each other.
        if (null != secondaryView) {
            animatorKey = secondaryView.hashCode();

        } else {
            animatorKey = primaryView.hashCode();
        }

        // The cancel comes before the visibility check, so it happens even when this call then
        // starts nothing. Cancelling a running show restores that show's former visibility, which
        // usually makes the check below return.
        Animator runningAnimator = runningAnimators.get(animatorKey);
        if (null != runningAnimator) {
            runningAnimator.cancel();
        }

        // ignore any invisible view or unnecessary view
        if (View.VISIBLE != primaryView.getVisibility()
                || (null != secondaryView && View.VISIBLE != secondaryView
                        .getVisibility())) {
            // Returns only after the cancel above. A hide on an already hidden view, or a pair
            // that is not fully visible, stops the previous animator without playing this one.
            return;
        }

        // Registered before start so that a later hide or show for the same key can cancel it. The
        // cancel and end listeners remove the entry again.
        runningAnimators.put(animatorKey, animator);
        // VISIBLE (0), or any value other than INVISIBLE (4) and GONE (8), becomes INVISIBLE. GONE
        // stays GONE.
        final int validEndVisibility = (View.INVISIBLE == endVisibility || View.GONE == endVisibility) ? endVisibility
                : View.INVISIBLE;

        // A reused animator instance would otherwise also run listeners left from earlier calls,
        // with their views and keys.
        animator.removeAllListeners();
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animator) {
                // The view is disabled only while animating. Both the cancel and the end callbacks
                // enable it again.
                primaryView.setEnabled(false);

                if (callback != null) {
                    callback.onAnimationStart();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                primaryView.setEnabled(true);

                runningAnimators.remove(animatorKey);
                if (callback != null) {
                    callback.onAnimationCancel();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Animator.cancel() is followed by onAnimationEnd, so the end visibility is
                // applied to a cancelled hide too.
                primaryView.setEnabled(true);
                primaryView.setVisibility(validEndVisibility);
                if (null != secondaryView) {
                    secondaryView.setVisibility(validEndVisibility);

                }
                runningAnimators.remove(animatorKey);
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });
        // Only the primary view is the animation target. The secondary view just follows its
        // visibility.
        animator.setTarget(primaryView);
        animator.start();
    }

    /**
     * Apply an Animator instance to show certain view(s).
     * <ul>
     * <li>An animator already running for the same key is canceled first.</li>
     * <li>Nothing is started if the view and, if given, the secondary view are
     * already VISIBLE.</li>
     * <li>The view and optionally the secondary view are set to VISIBLE when
     * the animation starts, and get their former visibility back if it is
     * canceled.</li>
     * </ul>
     * 
     * @param secondaryView
     *            a view that will be animated combined with primary view, which
     *            can be null.
     * @param primaryView
     *            the target view for an animator to be applied.
     * @param animator
     *            the animator to be applied on the target view.
     */
    private static void playAnimatorShow(final View secondaryView,
            final View primaryView, Animator animator, final AnimationCallback callback) {
        // the hash value of the view is used as the key rather than the view itself
        final int animatorKey;
        if (null != secondaryView) {
            animatorKey = secondaryView.hashCode();

        } else {
            animatorKey = primaryView.hashCode();
        }

        // The same cancel-first rule as in playAnimatorHide applies to whatever animator holds
        // this key.
        Animator runningAnimator = runningAnimators.get(animatorKey);
        if (null != runningAnimator) {
            runningAnimator.cancel();
        }

        // ignore views which are already visible
        if (View.VISIBLE == primaryView.getVisibility()
                && (null == secondaryView || View.VISIBLE == secondaryView
                .getVisibility())) {
            // Returns only when both views are already visible. If just one of them is hidden, the
            // animation runs and both end up VISIBLE.
            return;
        }

        runningAnimators.put(animatorKey, animator);
        // Captured before the start callback forces VISIBLE, so that a cancel can restore these
        // values. -1 means there is no secondary view.
        final int primaryViewVisibility = primaryView.getVisibility();
        final int secondViewVisibility = secondaryView != null ? secondaryView
                .getVisibility() : -1;
        animator.removeAllListeners();
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animator) {
                primaryView.setEnabled(false);

                /*
                 * As animation started, no matter which visibility the views
                 * have, they MUST be set to VISIBLE.
                 */
                primaryView.setVisibility(View.VISIBLE);
                if (null != secondaryView) {
                    secondaryView.setVisibility(View.VISIBLE);
                }
                if (callback != null) {
                    callback.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                primaryView.setEnabled(true);

                primaryView.requestLayout();

                runningAnimators.remove(animatorKey);
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                primaryView.setEnabled(true);

                // Runs before onAnimationEnd on cancel. The end callback then only enables the
                // view and requests layout, so the restored visibility is kept.
                primaryView.setVisibility(primaryViewVisibility);
                if (secondaryView != null && secondViewVisibility != -1) {
                    secondaryView.setVisibility(secondViewVisibility);
                }
                runningAnimators.remove(animatorKey);
                if (callback != null) {
                    callback.onAnimationCancel();
                }
            }

        });
        // As with hide, only the primary view is animated. The secondary view is just made visible
        // at start.
        animator.setTarget(primaryView);
        animator.start();
    }

    /**
     * Apply Android SDK Animation instance to hide certain view(s).
     * <p>
     * The view, optionally the secondary view, will be set to the visibility
     * specified by the endVisibility argument when animation ends.
     * 
     * @param secondaryView
     *            a view that will be hidden together with the first view, which
     *            can be null.
     * @param view
     *            the view to be hidden.
     * @param animation
     *            an animation provided by Android SDK, which can define only
     *            simple motion and a pair of fading animation.
     * @param endVisibility
     *            The target view's ending visibility. Values other than 4 or 8
     *            are replaced with 4.
     */
    private static void playAnimationHide(final View secondaryView, final View view,
            Animation animation, final int endVisibility, final AnimationCallback callback) {
        // This path does not use runningAnimators, so an Animator started for the same view
        // through the other methods keeps running.
        view.clearAnimation();

        // The same mapping as in playAnimatorHide: for example, 0 becomes 4, and 8 is kept.
        final int validEndVisibility = (View.INVISIBLE == endVisibility || View.GONE == endVisibility) ? endVisibility
                : View.INVISIBLE;
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setEnabled(true);
                view.setVisibility(validEndVisibility);
                if (null != secondaryView) {
                    secondaryView.setVisibility(validEndVisibility);
                }
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (callback != null) {
                    callback.onAnimationRepeat();
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // The view stays disabled until onAnimationEnd runs.
                view.setEnabled(false);
                if (callback != null) {
                    callback.onAnimationStart();
                }
            }
        };
        animation.setAnimationListener(animationListener);
        // Unlike the Animator path there is no visibility check, so an already hidden view still
        // plays the animation and gets the end visibility.
        view.startAnimation(animation);
    }

    /**
     * Apply Android SDK Animation instance to show certain view(s).
     * <p>
     * The view and optionally the secondary view will be set to VISIBLE
     * immediately no matter which visibility they were before the animation.
     * 
     * @param secondaryView
     *            a view that will be shown together with the first view, which
     *            can be null.
     * @param view
     *            the view to be shown.
     * @param animation
     *            an animation provided by Android SDK, which can define only
     *            simple motion and a pair of fading animation.
     */
    private static void playAnimationShow(final View secondaryView, final View view,
            Animation animation, final AnimationCallback callback) {
        // There is no visibility check here either, so a view that is already visible replays the
        // animation.
        view.clearAnimation();

        // The secondary view is never animated. It is only set VISIBLE after the start below.
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setEnabled(true);
                view.requestLayout();
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (callback != null) {
                    callback.onAnimationRepeat();
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                view.setEnabled(false);
                if (callback != null) {
                    callback.onAnimationStart();
                }
            }
        });
        view.startAnimation(animation);

        // after startAnimation() has been called, the visibility can be changed
        view.setVisibility(View.VISIBLE);
        if (null != secondaryView) {
            secondaryView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The hide overloads without endVisibility end as INVISIBLE, and none of them passes a
     * callback.
     */
    public static void hide(View view, int resourceId) {
        playResourceHide(null, view, resourceId, View.INVISIBLE, null);
    }

    public static void hide(View view, int resourceId, int endVisibility) {
        playResourceHide(null, view, resourceId, endVisibility, null);
    }

    public static void hide(View view, Animator animator) {
        playAnimatorHide(null, view, animator, View.INVISIBLE, null);
    }

    public static void hide(View view, Animator animator, int endVisibility) {
        playAnimatorHide(null, view, animator, endVisibility, null);
    }

    /**
     * The secondary view comes first. The second view is the one that is animated.
     */
    public static void hide(View secondaryView, View primaryView, int resourceId) {
        playResourceHide(secondaryView, primaryView, resourceId, View.INVISIBLE, null);
    }

    public static void hide(View secondaryView, View primaryView, int resourceId,
            int endVisibility) {
        playResourceHide(secondaryView, primaryView, resourceId, endVisibility, null);
    }

    public static void hide(View secondaryView, View primaryView, Animator animator) {
        playAnimatorHide(secondaryView, primaryView, animator, View.INVISIBLE, null);
    }

    public static void hide(View secondaryView, View primaryView, Animator animator,
            int endVisibility) {
        playAnimatorHide(secondaryView, primaryView, animator, endVisibility, null);
    }

    public static void hide(View secondaryView, View primaryView, Animation animation) {
        playAnimationHide(secondaryView, primaryView, animation, View.INVISIBLE, null);
    }

    public static void hide(View secondaryView, View primaryView, Animation animation,
            int endVisibility) {
        playAnimationHide(secondaryView, primaryView, animation, endVisibility, null);
    }

    public static void hide(View view, Animation animation) {
        playAnimationHide(null, view, animation, View.INVISIBLE, null);
    }

    public static void hide(View view, Animation animation, int endVisibility) {
        playAnimationHide(null, view, animation, endVisibility, null);
    }

    /**
     * Among the show overloads, only the one taking an AnimationCallback passes a callback
     * through.
     */
    public static void show(View view, int resourceId) {
        playResourceShow(null, view, resourceId, null);
    }

    public static void show(View view, int resourceId, AnimationCallback callback) {
        playResourceShow(null, view, resourceId, callback);
    }

    public static void show(View view, Animator animator) {
        playAnimatorShow(null, view, animator, null);
    }

    public static void show(View secondaryView, View primaryView, int resourceId) {
        playResourceShow(secondaryView, primaryView, resourceId, null);
    }

    public static void show(View secondaryView, View primaryView, Animator animator) {
        playAnimatorShow(secondaryView, primaryView, animator, null);
    }

    public static void show(View secondaryView, View primaryView, Animation animation) {
        playAnimationShow(secondaryView, primaryView, animation, null);
    }

    public static void show(View view, Animation animation) {
        playAnimationShow(null, view, animation, null);
    }
}
