/*
 * Supplies the Application instance to the graph and pulls in DataModule's bindings.
 */
package com.ixvadex.ugotaxi;

import android.app.Application;

import com.ixvadex.ugotaxi.data.DataModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = {DataModule.class})
public class AppModule {

    private final Application application;

    // Takes App specifically, but stores and provides it as a plain Application.
    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }


}
