/*
 * Lets MessageLoop drop a bound object once isBindValid returns false.
 */
package com.pelmebex.lib.bind;

public interface IBindable {
    boolean isBindValid();
}
