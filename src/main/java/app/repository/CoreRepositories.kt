package app.repository

import app.settings.SettingsStore
import app.source.DataSource

// The repositories the Koin module of app.di.lambdas binds (SingleDefinitionFunction kinds 0-4);
// no file calls a member of them.

interface CoreRepository

class CoreRepositoryImpl(val dataSource: DataSource, val settings: SettingsStore) : CoreRepository

interface BasicRepository

class BasicRepositoryImpl(val dataSource: DataSource) : BasicRepository

interface DeletionAdapter

class DeletionAdapter2(val dataSource: DataSource, val settings: SettingsStore) : DeletionAdapter

interface AppDaoContract

class AppDao(val dataSource: DataSource) : AppDaoContract

interface PluginSetupCoroutine

class InsertionAdapter2(val dataSource: DataSource) : PluginSetupCoroutine
