/*
 * Holds applicant names under aal, the key the tests send.
 */
package com.pelmebex.sanguo.model.friends;

import java.util.List;

public class ApplyListData {
    public List<String> aal;
}
