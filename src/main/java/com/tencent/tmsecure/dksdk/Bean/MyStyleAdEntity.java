/*
 * Serializable type whose only member is its fixed serialVersionUID.
 */
package com.tencent.tmsecure.dksdk.Bean;

import java.io.Serializable;

public class MyStyleAdEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
