package com.quanorel.service.sdk.model.out;

/**
 * An answer with no payload: status "0" on success, else msg says why.
 */
public class EmptyEntity {
    public String status;
    public String msg;
}
