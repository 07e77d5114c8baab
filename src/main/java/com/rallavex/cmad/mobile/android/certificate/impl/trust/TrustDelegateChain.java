/*
 * Holds an ordered, duplicate-free set of trust delegates and leaves it to each subclass to decide
 * how their answers combine in trust().
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import java.util.Iterator;
import java.util.LinkedHashSet;

abstract class TrustDelegateChain implements TrustDelegate {
    
    /**
     * LinkedHashSet keeps insertion order for iteration, and it makes addTrustDelegate return
     * false for a delegate already present.
     */
    private final LinkedHashSet<TrustDelegate> chain = new LinkedHashSet<TrustDelegate>();
    
    protected final Iterator<TrustDelegate> getIterator() {
        return chain.iterator();
    }
    
   public final boolean addTrustDelegate(TrustDelegate delegate) {
        return chain.add(delegate);
    }

    public final boolean removeTrustDelegate(TrustDelegate delegate) {
        return chain.remove(delegate);
    }
    
    @Override
    public abstract boolean trust(byte[] certs);
    
    @Override
    public String toString() {
        LinkedHashSet<TrustDelegate> set = new LinkedHashSet<TrustDelegate>(chain);
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getName()).append("[");
        for (TrustDelegate d: set) {
            sb.append(d);
        }
        sb.append("]");
        return sb.toString();
    }
}
