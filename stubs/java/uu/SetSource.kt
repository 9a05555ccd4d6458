// Stand-in for kotlin-reflect's TypeParameterDescriptor (kotlin-reflect is not in the build); only the type is used.
package uu

interface SetSource
