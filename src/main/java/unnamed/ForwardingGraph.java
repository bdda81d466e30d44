package unnamed;

import com.google.common.graph.ElementOrder;

import java.util.Set;

public abstract class ForwardingGraph<N> extends ly0<N> {

    @Override
    public Set<N> j(N node) {
        return this.delegate().j(node);
    }

    @Override
    public int f(N node) {
        return this.delegate().f(node);
    }

    @Override
    public boolean i() {
        return this.delegate().i();
    }

    @Override
    public long G() {
        return this.delegate().c().size();
    }

    @Override
    public int h(N node) {
        return this.delegate().h(node);
    }

    @Override
    public boolean e() {
        return this.delegate().e();
    }

    @Override
    public int m(N node) {
        return this.delegate().m(node);
    }

    @Override
    public Set<N> l() {
        return this.delegate().l();
    }

    @Override
    public ElementOrder<N> g() {
        return this.delegate().g();
    }

    @Override
    public boolean d(N nodeU, N nodeV) {
        return this.delegate().d(nodeU, nodeV);
    }

    @Override
    public Iterable b(Object node) {
        return this.b_4((N) node);
    }

    @Override
    public Set<N> b_4(N node) {
        return this.delegate().b_4(node);
    }

    @Override
    public Iterable a(Object node) {
        return this.a_6((N) node);
    }

    @Override
    public Set<N> a_6(N node) {
        return this.delegate().a_6(node);
    }

    public abstract ry0<N> delegate();
}
