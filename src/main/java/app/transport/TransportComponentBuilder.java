/*
 * Builds the TransportComponent graph from a Context. It fills the component's shared clock,
 * context holder, backend, scheduler and runtime providers in order, then combines them into a
 * Transport, an Uploader and a ServiceConfig, whose wrapper becomes the transport provider. It
 * also acts as a BackendFactory that opens an SqliteBackend on the same context.
 */
package app.transport;

import android.content.Context;

import app.callbacks.CallbackHandler;
import app.callbacks.FactoryWrapper;
import app.callbacks.PreferenceStore;
import app.callbacks.ServiceConfig;
import controllers.AppointmentController;
import handlers.MultiHandler;
import backend.Backend;
import backend.BackendConfig;
import backend.BackendFactory;
import backend.SqliteBackend;
import factory.ContextHolder;
import factory.SingletonProvider;
import inject.Provider;
import policy.BackoffPolicy;
import storage.Uploader;

public final class TransportComponentBuilder implements BackendFactory {
    public Context context;

    /**
     * Leaves context null; it must be assigned before buildComponent, which rejects a null
     * context.
     */
    public TransportComponentBuilder() {
    }

    public TransportComponentBuilder(Context context) {
        this.context = context;
    }

    public TransportComponent buildComponent() {
        Context applicationContext = context;
        if (applicationContext == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        TransportComponent transportComponent = new TransportComponent();

        transportComponent.sharedProvider = SingletonProvider.of(RuntimeDefaults.defaultClock);
        ContextHolder contextHolder = new ContextHolder(applicationContext);
        transportComponent.contextHolder = contextHolder;

        // The backend provider depends on the context holder, so the holder must be created first.
        AppointmentController backendController = new AppointmentController(contextHolder, 3);
        transportComponent.backendProvider = SingletonProvider.of(new FactoryWrapper(2, contextHolder, backendController));

        ContextHolder holder = transportComponent.contextHolder;
        // The scheduler factory and the log destination feed the runtime provider, which is then
        // reused for several separate constructor slots below.
        transportComponent.schedulerFactory = new MultiHandler(holder, 7);
        Provider logDestProvider = SingletonProvider.of(new CallbackHandler(holder, 5));
        MultiHandler schedulerFactory = transportComponent.schedulerFactory;
        Provider runtimeProvider = SingletonProvider.of(new FactoryWrapper(5, schedulerFactory, logDestProvider));
        transportComponent.runtimeProvider = runtimeProvider;

        BackoffPolicy backoffPolicy = new BackoffPolicy(5);
        ContextHolder policyContext = transportComponent.contextHolder;
        // This single PreferenceStore instance is shared by the Transport, the Uploader and the
        // ServiceConfig.
        PreferenceStore preferenceStore = new PreferenceStore(policyContext, runtimeProvider, backoffPolicy, 4);
        Provider sharedProvider = transportComponent.sharedProvider;
        Provider backendProvider = transportComponent.backendProvider;

        Transport transport = new Transport(sharedProvider, backendProvider,
                preferenceStore, runtimeProvider, runtimeProvider, 1);

        Uploader workInitializer = new Uploader(policyContext,
                backendProvider, runtimeProvider, preferenceStore, sharedProvider,
                runtimeProvider, runtimeProvider);

        ServiceConfig workSchedulerFactory = new ServiceConfig();
        workSchedulerFactory.sharedProvider = sharedProvider;
        workSchedulerFactory.runtimeProvider = runtimeProvider;
        workSchedulerFactory.preferenceStore = preferenceStore;
        workSchedulerFactory.schedulerProvider = runtimeProvider;

        // TransportRuntime.getInstance reads this provider and casts its value to
        // TransportRuntime.
        transportComponent.transportProvider = SingletonProvider.of(new PreferenceStore(transport,
                workInitializer, workSchedulerFactory, 3));

        return transportComponent;
    }

    @Override
    public Backend createBackend(BackendConfig parameters) {
        // The config is not read; every backend opens over the builder's context with mode 0.
        return new SqliteBackend(context, 0);
    }
}
