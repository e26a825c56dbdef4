/*
 * Permission-check callback. Only sucess must be implemented, and faliure does nothing by default.
 */
package com.synetec.handscannerupdate.warehouse;

/**
 * 权限检查结果
 */
public interface QXResultSucess {
    void sucess();

    default void faliure() {
    }
}
