/*
 * Acts as a chained variable scope for an evaluator. Each scope has a parent, a shared evaluator
 * object and two maps: one holds variables, and the other holds names that setLocal and assign
 * leave untouched. Lookups and assignments walk up the parent chain, while evaluation hands this
 * scope and a statement to the evaluator. The scope methods cast the fields to maps and scopes, so
 * they need an instance built by the first constructor.
 */
package app.databinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m_2;

import com.google.android.gms.internal.measurement.f_2;
import com.google.android.gms.internal.measurement.h_2;
import com.google.android.gms.internal.measurement.p_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// Holds either an evaluation scope (parent, evaluator, variables, constants) or a layout's views.
public final class EvalScope {

    public final Object parentOrRoot;
    public final Object evaluatorOrImage;
    public final Object variablesOrToolbar;
    public final Object constantsOrWebView;

    public EvalScope(EvalScope evalScope, m_2 factory) {
        this.variablesOrToolbar = new HashMap<>();
        this.constantsOrWebView = new HashMap<>();
        this.parentOrRoot = evalScope;
        this.evaluatorOrImage = factory;
    }

    /**
     * The child starts with empty maps, finds other names through this scope, and shares the same
     * evaluator.
     */
    public final EvalScope createChild() {
        return new EvalScope(this, (m_2) evaluatorOrImage);
    }

    public final p_2 evaluate(p_2 p) {
        return ((m_2) evaluatorOrImage).m(this, p);
    }

    public final p_2 evaluateAll(f_2 statements) {
        // An empty statement list returns this starting value; otherwise the result is that of the
        // last statement run.
        p_2 result = p_2.d;
        Iterator iterator = statements.s();
        while (iterator.hasNext()) {
            int intValue = (Integer) iterator.next();
            result = ((m_2) evaluatorOrImage).m(this, statements.p(intValue));
            // Stops at the first result of type h_2 and returns it without running the later
            // statements.
            if (result instanceof h_2) {
                break;
            }
        }
        return result;
    }

    public final p_2 resolve(String str) {
        Map variables = (Map) variablesOrToolbar;
        if (variables.containsKey(str)) {
            return (p_2) variables.get(str);
        }
        EvalScope evalScope = (EvalScope) parentOrRoot;
        if (evalScope != null) {
            return evalScope.resolve(str);
        }
        // Reached when no scope up to the root holds the name among its variables; the constants
        // map is not searched.
        throw new IllegalArgumentException(String.format("%s is not defined", new Object[]{str}));
    }

    public final void setLocal(String str, p_2 p) {
        // Names in the constants map are skipped silently, and a null value removes the local
        // variable instead of storing null.
        if (((Map) constantsOrWebView).containsKey(str)) {
            return;
        }
        Map variables = (Map) variablesOrToolbar;
        if (p == null) {
            variables.remove(str);
        } else {
            variables.put(str, p);
        }
    }

    public final void assign(String str, p_2 p) {
        Map variables = (Map) variablesOrToolbar;
        EvalScope parent = (EvalScope) parentOrRoot;
        // A name absent here but defined in an ancestor is written to the scope where it lives;
        // the constants check below applies only when no delegation happens.
        if (!variables.containsKey(str) && parent != null && parent.isDefined(str)) {
            parent.assign(str, p);
        } else if (((Map) constantsOrWebView).containsKey(str)) {
            return;
        } else {
            if (p == null) {
                variables.remove(str);
            } else {
                variables.put(str, p);
            }
        }
    }

    public final boolean isDefined(String str) {
        EvalScope parent = (EvalScope) parentOrRoot;
        return ((Map) variablesOrToolbar).containsKey(str) || (parent != null && parent.isDefined(str));
    }

    public EvalScope(LinearLayout root, ImageView image, Toolbar toolbar, WebView webView) {
        this.parentOrRoot = root;
        this.evaluatorOrImage = image;
        this.variablesOrToolbar = toolbar;
        this.constantsOrWebView = webView;
    }
}
