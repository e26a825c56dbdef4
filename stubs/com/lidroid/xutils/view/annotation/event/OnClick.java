// Stand-in for the xUtils view-injection annotation (com.lidroid.xutils.view.annotation.event.OnClick):
// marks a method as the click handler of the views whose ids it lists.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
    int[] value();
}
