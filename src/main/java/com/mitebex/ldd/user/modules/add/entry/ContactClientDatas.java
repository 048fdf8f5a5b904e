package com.mitebex.ldd.user.modules.add.entry;

/**
 * One row of a contact-plan list; no screen reads its fields.
 */
public class ContactClientDatas {
}
