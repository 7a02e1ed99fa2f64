/*
 * Routes a ClassifiedItem to one of two callbacks when invoked. Items that are
 * ClassifiedItemWithEntity hand over their entity, and all others hand over their label; both pass
 * the captured position, boxed to an Integer.
 */
package app.ui.actions;

import app.data.model.WikiArticleWidgetEntity;

import content.ClassifiedItem;

import content.ClassifiedItemWithEntity;

import Nd.U_2;

import kotlin.jvm.functions.Function2;

public final class ClassifiedItemAction implements de.a_2 {

    public final ClassifiedItem item;
    public final Function2 onItem;
    public final int pos;
    public final Function2 onLabel;

    public ClassifiedItemAction(ClassifiedItem item, Function2 onItem, int pos, Function2 onLabel) {
        this.item = item;
        this.onItem = onItem;
        this.pos = pos;
        this.onLabel = onLabel;
    }

    @Override
    public final Object invoke() {
        // This instanceof test is the only switch: an item without an entity never reaches onItem,
        // and one with an entity never reaches onLabel.
        if (this.item instanceof ClassifiedItemWithEntity) {
            WikiArticleWidgetEntity entity = ((ClassifiedItemWithEntity) this.item).entity;
            Integer p = this.pos;
            this.onItem.invoke(entity, p);
        } else {
            String label = this.item.getLabel();
            Integer p = this.pos;
            this.onLabel.invoke(label, p);
        }
        return U_2.a;
    }
}
