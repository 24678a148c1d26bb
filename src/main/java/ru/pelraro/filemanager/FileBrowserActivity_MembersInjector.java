/*
 * Fills the activity's analytics field from a provider. injectMembers asks the provider on each
 * call and passes the result to the static setter, and callers that already hold a value can call
 * that setter directly.
 */
package ru.pelraro.filemanager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of FileBrowserActivity: sets its injected field (fileManagerAnalytic)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class FileBrowserActivity_MembersInjector implements MembersInjector<FileBrowserActivity> {
  /**
   * The provider is asked per injection, not when the injector is built.
   */
  private final Provider<FileManagerAnalytic> fileManagerAnalyticProvider;

  public FileBrowserActivity_MembersInjector(Provider<FileManagerAnalytic> fileManagerAnalyticProvider) {
    this.fileManagerAnalyticProvider = fileManagerAnalyticProvider;
  }

  public static MembersInjector<FileBrowserActivity> create(Provider<FileManagerAnalytic> fileManagerAnalyticProvider) {
    return new FileBrowserActivity_MembersInjector(fileManagerAnalyticProvider);
  }

  @Override
  public void injectMembers(FileBrowserActivity instance) {
    // A new provider lookup on every injection, so each activity gets whatever the binding yields
    // at that moment.
    injectFileManagerAnalytic(instance, fileManagerAnalyticProvider.get());
  }

  /**
   * The annotation names the exact field this setter writes, which must match
   * FileBrowserActivity's fileManagerAnalytic.
   */
  @InjectedFieldSignature("ru.pelraro.filemanager.FileBrowserActivity.fileManagerAnalytic")
  public static void injectFileManagerAnalytic(FileBrowserActivity instance, FileManagerAnalytic fileManagerAnalytic) {
    instance.fileManagerAnalytic = fileManagerAnalytic;
  }
}
