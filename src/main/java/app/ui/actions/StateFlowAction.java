/*
 * One two-argument callback class serving two Compose calls, chosen by which constructor built it.
 * The first constructor stores a DashboardItem, three StateFlows and several callbacks for
 * EntityAdapter.bind. The second stores texts, flags, lists and two callbacks for
 * FormRenderer.render. Both constructors spread their eleven values over the same ordinal slots,
 * and invoke casts each slot back to the type that constructor put there. The casts hold only
 * because kind is final and set together with the slots.
 */
package app.ui.actions;

import app.model.DashboardItem;

import adapters.EntityAdapter;

import forms.FormRenderer;

import Nd.U_2;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class StateFlowAction implements Function2 {

    public final int kind; // 0 = EntityAdapter, 1 = FormRenderer
    /**
     * Slots are filled in parameter order, so third holds a StateFlow for kind 0 but a Boolean for
     * kind 1. Any reordering must change the constructor and its matching invoke branch together.
     */
    public final Object first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh;

    /**
     * Sets kind 0 and stores the eleven values in parameter order.
     */
    public StateFlowAction(DashboardItem item, StateFlow firstFlow, StateFlow secondFlow, de.a_2 firstAction, de.a_2 secondAction, Function2 handler,
                           de.a_2 thirdAction, de.a_2 fourthAction, de.k callback, de.a_2 fifthAction, StateFlow thirdFlow, int flags) {
        this.kind = 0;
        this.first = item; this.second = firstFlow; this.third = secondFlow; this.fourth = firstAction; this.fifth = secondAction;
        this.sixth = handler; this.seventh = thirdAction; this.eighth = fourthAction; this.ninth = callback; this.tenth = fifthAction; this.eleventh = thirdFlow;
    }

    /**
     * Sets kind 1 and stores the texts, flags, lists and callbacks in parameter order.
     */
    public StateFlowAction(String firstText, String secondText, Boolean firstFlag, String thirdText, String fourthText, List firstList,
                           Boolean secondFlag, String fifthText, List secondList, de.k firstCallback, de.k secondCallback, int flags) {
        this.kind = 1;
        this.first = firstText; this.second = secondText; this.third = firstFlag; this.fourth = thirdText; this.fifth = fourthText;
        this.sixth = firstList; this.seventh = secondFlag; this.eighth = fifthText; this.ninth = secondList; this.tenth = firstCallback; this.eleventh = secondCallback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                DashboardItem item = (DashboardItem) this.first;
                StateFlow firstFlow = (StateFlow) this.second;
                StateFlow secondFlow = (StateFlow) this.third;
                de.a_2 firstAction = (de.a_2) this.fourth;
                de.a_2 secondAction = (de.a_2) this.fifth;
                Function2 handler = (Function2) this.sixth;
                de.a_2 thirdAction = (de.a_2) this.seventh;
                de.a_2 fourthAction = (de.a_2) this.eighth;
                de.k callback = (de.k) this.ninth;
                de.a_2 fifthAction = (de.a_2) this.tenth;
                StateFlow thirdFlow = (StateFlow) this.eleventh;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                // The Integer cast just above throws on null or a non-Integer value. The int
                // passed to bind is always L0.b_2.w(1), whatever was captured.
                int safe = L0.b_2.w(1);
                EntityAdapter.bind(item, firstFlow, secondFlow, firstAction, secondAction, handler, thirdAction, fourthAction, callback, fifthAction, thirdFlow, c, safe);
                break;
            }
            default: {
                String firstText = (String) this.first;
                String secondText = (String) this.second;
                Boolean firstFlag = (Boolean) this.third;
                String thirdText = (String) this.fourth;
                String fourthText = (String) this.fifth;
                List firstList = (List) this.sixth;
                Boolean secondFlag = (Boolean) this.seventh;
                String fifthText = (String) this.eighth;
                List secondList = (List) this.ninth;
                de.k firstCallback = (de.k) this.tenth;
                de.k secondCallback = (de.k) this.eleventh;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                // This branch also passes L0.b_2.w(1), so both kinds send the same constant after
                // the Composer.
                int safe = L0.b_2.w(1);
                FormRenderer.render(
                        firstText, secondText, firstFlag, thirdText, fourthText, firstList, secondFlag, fifthText, secondList, firstCallback, secondCallback, c, safe);
                break;
            }
        }
        return U_2.a;
    }
}
