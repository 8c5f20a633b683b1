package unnamed;

public final class SessionCallbackAdapter
implements h83 {
    public final ja1 owner;
    public final la1 handle;

    public SessionCallbackAdapter(ja1 owner) {
        this.owner = owner;
        // The handle is taken once, so b and e both release the same one.
        this.handle = owner.c();
    }

    @Override
    public void h() {
    }

    @Override
    public void b() {
        this.owner.a(this.handle);
    }

    @Override
    public void e() {
        this.owner.a(this.handle);
    }
}
